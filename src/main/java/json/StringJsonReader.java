/*
 * Lexer over a String source that moves currentPosition past whitespace and comments before
 * reading each token. canConsumeValue, consumeNextToken, consumeExpectedChar and peekNextToken all
 * begin with skipWhitespaces, then differ in whether they advance past the character found.
 * consumeExpectedChar sets the position to -1 at end of input, and skipWhitespaces returns -1
 * unchanged, so each reader then treats it as end of input.
 */
package json;

import kotlin.text.StringsKt;

import lexer.JsonLexerBase;

public final class StringJsonReader extends JsonLexerBase {
    public StringJsonReader(String mSource) {
        super(mSource);
    }

    @Override
    public final boolean canConsumeValue() {
        int y7 = skipWhitespaces();
        String str = (String) this.source;
        int iS = str.length();
        boolean z7 = false;
        if (y7 < iS && y7 != -1) {
            char cCharAt = str.charAt(y7);
            // A value can start at any character except the four separators and closers, so x or [
            // gives true while a comma gives false.
            if (cCharAt != ',' && cCharAt != ':' && cCharAt != ']' && cCharAt != '}') {
                z7 = true;
            }
        }
        return z7;
    }

    @Override
    public final byte consumeNextToken() {
        int y7 = skipWhitespaces();
        String str = (String) this.source;
        if (y7 >= str.length() || y7 == -1) {
            // At end of input the position stays where skipWhitespaces left it and byte 10 is
            // returned.
            return (byte) 10;
        }
        this.currentPosition = y7 + 1;
        return TokenClassifier.classify(str.charAt(y7));
    }

    @Override
    public final void consumeExpectedChar(char expected) {
        int y7 = skipWhitespaces();
        String str = (String) this.source;
        if (y7 >= str.length() || y7 == -1) {
            // The position is set to -1 before reporting the missing character, so later reads see
            // end of input.
            this.currentPosition = -1;
            failExpectedChar(expected);
            throw null;
        }
        // The position advances past the character before the comparison, so a mismatch is
        // reported after it has been consumed.
        int i = y7 + 1;
        this.currentPosition = i;
        char cCharAt = str.charAt(y7);
        if (cCharAt != expected) {
            failExpectedChar(expected);
            throw null;
        }
    }

    @Override
    public final byte peekNextToken() {
        int y7 = skipWhitespaces();
        String str = (String) this.source;
        if (y7 >= str.length() || y7 == -1) {
            return (byte) 10;
        }
        // Stores the position of the character itself, without passing it, so the next consume
        // reads that same character.
        this.currentPosition = y7;
        return TokenClassifier.classify(str.charAt(y7));
    }

    // Skips whitespace as well as block and line comments, then stores and returns the new position.
    @Override
    public final int skipWhitespaces() {
        int i = this.currentPosition;
        if (i == -1) {
            return i;
        }
        while (true) {
            String str = (String) this.source;
            if (i >= str.length()) {
                break;
            }
            char cCharAt = str.charAt(i);
            if (cCharAt == ' ' || cCharAt == '\n' || cCharAt == '\r' || cCharAt == '\t') {
                i++;
            } else if (cCharAt != '/') {
                break;
            } else {
                int i9 = i + 1;
                if (i9 >= str.length()) {
                    break;
                }
                char cCharAt2 = str.charAt(i9);
                if (cCharAt2 == '*') {
                    // The closing search starts at i + 2, past the opening two characters; a -1
                    // result is reported as an unterminated block comment.
                    int iN = StringsKt.N(str, "*/", i + 2, false, 4);
                    if (iN == -1) {
                        this.currentPosition = str.length();
                        JsonLexerBase.fail$default(this, "Expected end of the block comment: \"*/\", but had EOF instead", 0, null, 6);
                        throw null;
                    }
                    i = iN + 2;
                } else {
                    if (cCharAt2 != '/') {
                        // A slash not followed by a star or another slash is not a comment, so
                        // scanning stops on it.
                        break;
                    }
                    int iM = StringsKt.M(str, '\n', i + 2, false, 4);
                    // A line comment with no later newline runs to the end; otherwise scanning
                    // resumes just after that newline.
                    i = iM == -1 ? str.length() : iM + 1;
                }
            }
        }
        this.currentPosition = i;
        return i;
    }
}
