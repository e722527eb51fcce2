// Stand-in for com.nfl.scte35.decoder (relocated under ref.ott; not served by a registry).
package ref.ott.com.nfl.scte35.decoder.exception

class DecodingException(message: String) : Exception(message)
