/*
 * Converts HTTP responses between Netty 3 HttpResponse objects and raw bytes in a ChannelBuffer.
 * encodeResponse writes the status line, the headers and a blank line, then appends the content.
 * decodeResponse reads one whole response in a single pass: it skips leading control bytes, parses
 * the status line with splitInitialLine, reads and folds headers through readHeaders, then returns
 * with no body, reads a fixed-length body, or returns null. The whitespace helpers return indexes
 * that serve as substring bounds for the two split methods.
 */
package com.brarofen.p4.webdownload.util;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;
import java.util.Map;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.handler.codec.frame.TooLongFrameException;
import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpResponse;
import org.jboss.netty.handler.codec.http.HttpResponseStatus;
import org.jboss.netty.handler.codec.http.HttpVersion;

public class ResponseChannelConverter {

    private ResponseChannelConverter() {
    }

    /**
     * Returns the exclusive end of the text before any trailing whitespace. Example: "OK  " gives
     * 2; an all-blank string gives 0.
     */
    private static int trailingWhitespaceStart(String str) {
        int aEnd = str.length();

        while (aEnd > 0 && Character.isWhitespace(str.charAt(aEnd - 1))) {
            aEnd --;
        }

        return aEnd;
    }

    private static int skipWhitespace(String str, int index) {
        while (index < str.length() && Character.isWhitespace(str.charAt(index))) {
            ++index;
        }

        return index;
    }

    private static int findWhitespace(String aLine, int aStart) {
        for (int lEnd = aStart; lEnd < aLine.length(); lEnd++) {

            if (Character.isWhitespace(aLine.charAt(lEnd))) {
                return lEnd;
            }
        }

        return aLine.length();
    }

    /**
     * Reads up to LF or CRLF and returns the line without its terminator. Each byte is cast
     * straight to a char, so only ASCII passes through unchanged. If the buffer ends first, Netty
     * throws IndexOutOfBoundsException.
     */
    private static String readLine(ChannelBuffer aBuffer) {
        StringBuilder sb = new StringBuilder(64);

        while (true) {
            char nextByte = (char)(aBuffer.readByte());

            switch (nextByte) {
            case '\r':
                // The byte after a CR is always consumed. For CR CR LF, the second CR is stored
                // and the line then ends at the LF.
                nextByte = (char)(aBuffer.readByte());
                if (nextByte == '\n') {
                    return sb.toString();
                }
                // a lone CR is dropped, the following char is kept
                sb.append(nextByte);
                break;
            case '\n':
                return sb.toString();
            default:
                sb.append(nextByte);
            }
        }
    }

    /**
     * The name runs from the first non-space to a colon or whitespace. The value runs from the
     * first non-space after the colon to the last non-space. Example: "  Content-Type :  text/html
     * " gives Content-Type and text/html. A line with no colon gives its first token and an empty
     * value.
     */
    private static String[] splitHeaderLine(String aLine) {
        String[] parts = new String[2];
        char c = ':';
        int length = aLine.length();
        int nameStart = skipWhitespace(aLine, 0);
        int nameEnd;
        for (nameEnd = nameStart; nameEnd < length && (aLine.charAt(nameEnd) != c && !Character.isWhitespace(aLine.charAt(nameEnd))); nameEnd++) {
        }
        int colonEnd = nameEnd;
        while (colonEnd < length) {
            if (aLine.charAt(colonEnd) == c) {
                colonEnd++;
                break;
            }
            colonEnd++;
        }
        int valueStart = skipWhitespace(aLine, colonEnd);
        if (valueStart == length) {
            parts[0] = aLine.substring(nameStart, nameEnd);
            parts[1] = "";
        } else {
            parts[0] = aLine.substring(nameStart, nameEnd);
            parts[1] = aLine.substring(valueStart, trailingWhitespaceStart(aLine));
        }
        return parts;
    }

    /**
     * Example layout: "HTTP/1.1 200 OK", CRLF, "Content-Length: 5", CRLF, CRLF, then the five
     * content bytes. Characters outside ASCII are encoded as '?'.
     */
    public static ChannelBuffer encodeResponse(HttpResponse response) throws UnsupportedEncodingException {
        ChannelBuffer buf = ChannelBuffers.dynamicBuffer(ByteOrder.BIG_ENDIAN, 1024);
        HttpResponse dResponse = response;
        buf.writeBytes(dResponse.getProtocolVersion().toString().getBytes("ASCII"));
        buf.writeByte(32);
        buf.writeBytes(String.valueOf(dResponse.getStatus().getCode()).getBytes("ASCII"));
        buf.writeByte(32);
        buf.writeBytes(String.valueOf(dResponse.getStatus().getReasonPhrase()).getBytes("ASCII"));
        buf.writeByte(13);
        buf.writeByte(10);
        try {
            for (Map.Entry<String, String> header : response.headers()) {
                String key = header.getKey();
                String value = header.getValue();
                buf.writeBytes(key.getBytes("ASCII"));
                buf.writeByte(58);
                buf.writeByte(32);
                buf.writeBytes(value.getBytes("ASCII"));
                buf.writeByte(13);
                buf.writeByte(10);
            }
            buf.writeByte(13);
            buf.writeByte(10);
            ChannelBuffer content = response.getContent();
            if (content != null && content.readable()) {
                return ChannelBuffers.wrappedBuffer(new ChannelBuffer[]{buf, content});
            }
            return buf;
        } catch (UnsupportedEncodingException e) {
            // Every JVM must support ASCII, so this checked exception is rethrown as an Error.
            throw (Error) new Error().initCause(e);
        }
    }

    /**
     * Reads header lines until a blank line. A line starting with a space or tab is joined to the
     * previous value with one space, so "X: a" then " b" gives "a b". Existing headers are
     * replaced only when at least one header line is present. Returns SKIP_CONTROL_CHARS for
     * bodiless statuses (1xx except a 101 lacking Sec-WebSocket-Accept, and 204, 205, 304),
     * READ_FIXED_LENGTH_CONTENT when Content-Length is present, and READ_VARIABLE_LENGTH_CONTENT
     * otherwise.
     */
    private static State readHeaders(ChannelBuffer aBuffer, org.jboss.netty.handler.codec.http.DefaultHttpResponse aMessage) {
        Object name = null;
        Object line = readLine(aBuffer);
        if (((String)line).length() != 0) {
            aMessage.headers().clear();
            String value = null;
            do {
                char firstChar = ((String)line).charAt(0);
                if (name == null || !(firstChar == ' ' || firstChar == '\t')) {
                    if (name != null) {
                        aMessage.headers().add((String)name, value);
                    }
                    String[] nameAndValue = splitHeaderLine((String)line);
                    name = nameAndValue[0];
                    value = nameAndValue[1];
                } else {
                    value = new StringBuilder(String.valueOf(value)).append(" ").append(((String)line).trim()).toString();
                }
                line = readLine(aBuffer);
            } while (((String)line).length() != 0);
            if (name != null) {
                aMessage.headers().add((String)name, value);
            }
        }
        boolean isNoContentResponse = false;
        if (aMessage instanceof HttpResponse) {
            HttpResponse response = (HttpResponse) aMessage;
            int code = response.getStatus().getCode();
            if (code >= 100 && code < 200) {
                isNoContentResponse = code != 101 || response.headers().contains("Sec-WebSocket-Accept");
            } else {
                switch (code) {
                case 204:
                case 205:
                case 304:
                    isNoContentResponse = true;
                    break;
                }
            }
        }
        if (isNoContentResponse) {
            return State.SKIP_CONTROL_CHARS;
        }
        if (HttpHeaders.getContentLength(aMessage, -1) >= 0) {
            return State.READ_FIXED_LENGTH_CONTENT;
        }
        return State.READ_VARIABLE_LENGTH_CONTENT;
    }

    enum State {
        SKIP_CONTROL_CHARS,
        READ_INITIAL,
        READ_HEADER,
        READ_VARIABLE_LENGTH_CONTENT,
        READ_FIXED_LENGTH_CONTENT
    }

    /**
     * The whole response must already be in aBuffer; the method advances its reader index. A
     * bodiless status returns the message without Transfer-Encoding. A Content-Length up to
     * 104857600 without chunking returns the message with exactly that body. Otherwise it returns
     * null after the headers have been consumed. A status line over 1024 characters throws
     * TooLongFrameException.
     */
    public static org.jboss.netty.handler.codec.http.DefaultHttpResponse decodeResponse(
            ChannelBuffer aBuffer) throws TooLongFrameException {
        int maxInitialLineLength;
        State currentState = State.SKIP_CONTROL_CHARS;
        maxInitialLineLength = 1024;
        org.jboss.netty.handler.codec.http.DefaultHttpResponse message;
        readContent:
        {
            switch (currentState) {
            case READ_FIXED_LENGTH_CONTENT:
                message = null;
                break readContent;
            // Skips leading whitespace and control bytes, then steps back one byte so the first
            // status-line byte is read again, and falls through into READ_INITIAL.
            case SKIP_CONTROL_CHARS:
                char c;
                do {
                    c = (char)(aBuffer.readUnsignedByte());
                } while (Character.isISOControl(c) || Character.isWhitespace(c));
                aBuffer.readerIndex(aBuffer.readerIndex() - 1);
            case READ_INITIAL:
                // read the status line, limited to maxInitialLineLength bytes
                StringBuilder sb = new StringBuilder(64);
                int lineLength = 0;
                String line;
                while (true) {
                    byte nextByte = aBuffer.readByte();
                    // A CR not followed by LF drops both bytes and keeps reading, unlike readLine,
                    // which keeps the byte after a lone CR.
                    if (nextByte == 13) {
                        if (aBuffer.readByte() != 10) {
                            continue;
                        }
                        line = sb.toString();
                        break;
                    }
                    if (nextByte == 10) {
                        line = sb.toString();
                        break;
                    }
                    // Only stored characters count toward the limit: a 1024-character line passes,
                    // and the 1025th character throws.
                    if (lineLength >= maxInitialLineLength) {
                        throw new TooLongFrameException("An HTTP line is larger than " + maxInitialLineLength + " bytes.");
                    }
                    lineLength++;
                    sb.append((char) nextByte);
                }
                String[] initialLine = splitInitialLine(line);
                message = new org.jboss.netty.handler.codec.http.DefaultHttpResponse(HttpVersion.valueOf(initialLine[0]), new HttpResponseStatus(Integer.valueOf(initialLine[1]), initialLine[2]));
                break;
            case READ_HEADER:
                message = null;
                break;
            default:
                return null;
            }

            currentState = readHeaders(aBuffer, message);
            if (currentState == State.SKIP_CONTROL_CHARS) {
                message.headers().remove("Transfer-Encoding");
                return message;
            }
            long contentLength = HttpHeaders.getContentLength(message, -1);
            switch (currentState) {
            case READ_FIXED_LENGTH_CONTENT:
                // An allowed fixed length leaves the switch and reads the body after the labelled
                // block. A larger or chunked body returns null.
                if (contentLength <= 104857600 && !HttpHeaders.isTransferEncodingChunked(message)) {
                    break;
                }
                return null;
            case READ_VARIABLE_LENGTH_CONTENT:
                return null;
            default:
                throw new IllegalStateException("Unexpected state: " + currentState);
            }
        }

        // readBytes fills the destination's writable space, which equals the Content-Length
        // capacity. Example: Content-Length 5 reads 5 bytes and leaves any later bytes unread. Too
        // few remaining bytes makes Netty throw.
        long contentLength2 = HttpHeaders.getContentLength(message, -1);
        assert contentLength2 <= Integer.MAX_VALUE;
        ChannelBuffer dynamicBuffer = ChannelBuffers.dynamicBuffer((int) contentLength2);
        aBuffer.readBytes(dynamicBuffer);
        message.setContent(dynamicBuffer);
        return message;
    }

    /**
     * Returns the first token, the second token, and the rest up to any trailing whitespace, so a
     * multi-word reason stays whole. Example: "HTTP/1.1 404 Not Found" gives HTTP/1.1, 404 and Not
     * Found; "HTTP/1.1 200" gives an empty reason.
     */
    private static String[] splitInitialLine(String aLine) {
        String[] parts = new String[3];
        int aStart = skipWhitespace(aLine, 0);
        int aEnd = findWhitespace(aLine, aStart);
        int bStart = skipWhitespace(aLine, aEnd);
        int bEnd = findWhitespace(aLine, bStart);
        int cStart = skipWhitespace(aLine, bEnd);
        int cEnd = trailingWhitespaceStart(aLine);
        parts[0] = aLine.substring(aStart, aEnd);
        parts[1] = aLine.substring(bStart, bEnd);
        parts[2] = cStart < cEnd ? aLine.substring(cStart, cEnd) : "";
        return parts;
    }
}
