// Stand-in for com.nfl.scte35.decoder (relocated under ref.ott; not served by a registry).
// Decodes the splice_info_section header and a splice_insert command (ANSI/SCTE 35).
package ref.ott.com.nfl.scte35.decoder

import java.util.Base64
import ref.ott.com.nfl.scte35.decoder.exception.DecodingException
import ref.ott.com.nfl.scte35.decoder.model.SpliceInfoSection
import ref.ott.com.nfl.scte35.decoder.model.SpliceInsert

class Scte35Decoder(private val logging: Boolean) {

    fun base64Decode(base64: String): SpliceInfoSection {
        val bytes = try {
            Base64.getDecoder().decode(base64.trim())
        } catch (e: IllegalArgumentException) {
            throw DecodingException("not base64: ${e.message}")
        }
        return decode(bytes)
    }

    private class Bits(val b: ByteArray) {
        var pos = 0
        fun read(n: Int): Long {
            var v = 0L
            repeat(n) {
                val byte = pos ushr 3
                if (byte >= b.size) throw DecodingException("section too short")
                v = (v shl 1) or ((b[byte].toInt() ushr (7 - (pos and 7))) and 1).toLong()
                pos++
            }
            return v
        }
    }

    fun decode(bytes: ByteArray): SpliceInfoSection {
        val r = Bits(bytes)
        val section = SpliceInfoSection()
        section.tableID = r.read(8).toInt()
        if (section.tableID != 0xFC) throw DecodingException("table_id is not 0xFC")
        r.read(1 + 1 + 2 + 12) // section_syntax_indicator, private_indicator, sap_type, section_length
        r.read(8) // protocol_version
        val encrypted = r.read(1) == 1L
        r.read(6) // encryption_algorithm
        section.ptsAdjustment = r.read(33)
        r.read(8 + 12 + 12) // cw_index, tier, splice_command_length
        section.spliceCommandType = r.read(8).toInt()
        if (encrypted) return section
        // SCTE 35 also defines time_signal (0x06) and other splice commands, plus a descriptor
        // loop and a CRC_32 after the command; this stub decodes only splice_insert and reads none
        // of the rest, so any other command leaves spliceInsert unset.
        if (section.spliceCommandType == 0x05) {
            section.spliceInsert = readSpliceInsert(r)
        }
        return section
    }

    private fun readSpliceInsert(r: Bits): SpliceInsert {
        val insert = SpliceInsert()
        insert.spliceEventID = r.read(32).toInt()
        insert.spliceEventCancelIndicator = r.read(1) == 1L
        r.read(7)
        if (insert.spliceEventCancelIndicator) return insert
        insert.outOfNetworkIndicator = r.read(1).toInt()
        val programSplice = r.read(1) == 1L
        val durationFlag = r.read(1) == 1L
        insert.spliceImmediateFlag = r.read(1) == 1L
        r.read(4)
        if (programSplice && !insert.spliceImmediateFlag) {
            insert.ptsTime = readSpliceTime(r)
        }
        if (!programSplice) {
            val count = r.read(8).toInt()
            repeat(count) {
                r.read(8) // component_tag
                if (!insert.spliceImmediateFlag) readSpliceTime(r)
            }
        }
        if (durationFlag) {
            r.read(1 + 6) // auto_return, reserved
            insert.breakDuration = r.read(33)
        }
        insert.uniqueProgramID = r.read(16).toInt()
        r.read(8 + 8) // avail_num, avails_expected
        return insert
    }

    private fun readSpliceTime(r: Bits): Long? =
        if (r.read(1) == 1L) {
            r.read(6)
            r.read(33)
        } else {
            r.read(7)
            null
        }
}
