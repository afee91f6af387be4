// Stand-in server's JSON: reads the flat request objects the app posts and writes the answers
// (maps, lists, strings, numbers, booleans, null).
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a request object by walking its text with a cursor kept in a one-element array, which
 * skip, expect and string each move forward in turn. string undoes backslash escapes, including
 * four-digit hex codes after a u. Answers are written recursively: map keys become JSON strings,
 * any value other than a String, Map or List is appended as its toString, and characters below
 * 0x20 are written as hex u escapes.
 */
final class Json {
    private Json() {
    }

    /** A JSON object; every value is kept as its text (strings unquoted, a nested object as its JSON). */
    static Map<String, String> parseObject(String text) {
        Map<String, String> result = new LinkedHashMap<>();
        int[] pos = {skip(text, 0)};
        expect(text, pos, '{');
        while (text.charAt(skip(text, pos[0])) != '}') {
            pos[0] = skip(text, pos[0]);
            String key = string(text, pos);
            pos[0] = skip(text, pos[0]);
            expect(text, pos, ':');
            pos[0] = skip(text, pos[0]);
            String value;
            if (text.charAt(pos[0]) == '"') {
                value = string(text, pos);
            } else if (text.charAt(pos[0]) == '{') {
                // a nested object is kept as its text, which parseObject reads in turn
                int start = pos[0];
                int depth = 0;
                do {
                    char c = text.charAt(pos[0]);
                    if (c == '"') {
                        string(text, pos);
                        continue;
                    }
                    depth += c == '{' ? 1 : c == '}' ? -1 : 0;
                    pos[0]++;
                } while (depth > 0);
                value = text.substring(start, pos[0]);
            } else {
                int start = pos[0];
                while (",} \t\r\n".indexOf(text.charAt(pos[0])) < 0) pos[0]++;
                value = text.substring(start, pos[0]);
                if (value.equals("null")) value = null;
            }
            result.put(key, value);
            pos[0] = skip(text, pos[0]);
            if (text.charAt(pos[0]) == ',') pos[0]++;
        }
        return result;
    }

    private static int skip(String text, int pos) {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        return pos;
    }

    private static void expect(String text, int[] pos, char c) {
        if (text.charAt(pos[0]) != c) throw new IllegalArgumentException("Expected " + c + " at " + pos[0]);
        pos[0]++;
    }

    private static String string(String text, int[] pos) {
        expect(text, pos, '"');
        StringBuilder sb = new StringBuilder();
        for (char c = text.charAt(pos[0]++); c != '"'; c = text.charAt(pos[0]++)) {
            if (c == '\\') {
                c = text.charAt(pos[0]++);
                switch (c) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(text.substring(pos[0], pos[0] + 4), 16)); pos[0] += 4; break;
                    default: sb.append(c);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    static String write(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object value) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof String) {
            sb.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        } else if (value instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object item : (List<?>) value) {
                sb.append(sep);
                write(sb, item);
                sep = ",";
            }
            sb.append(']');
        } else {
            // Number or Boolean
            sb.append(value);
        }
    }
}
