// Stand-in for Minecraft 1.7.10's JsonToNBT (host code, not served by any registry): reads the text form
// that NBTTagCompound.toString writes ({key:value,...}, [a,b], "text", 1b 2s 3 4L 5.0f 6.0d).
package net.minecraft.nbt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonToNBT {
    private static final Pattern NUMBER = Pattern.compile("([-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?)([bBsSlLfFdD]?)");

    public static NBTBase func_150315_a(String text) throws NBTException {
        Parser p = new Parser(text);
        NBTBase tag = p.value();
        if (p.skip('\0') || p.pos < text.length()) throw p.error("Unexpected text");
        return tag;
    }

    private static final class Parser {
        private final String s;
        private int pos;

        Parser(String s) {
            this.s = s;
        }

        NBTBase value() throws NBTException {
            char c = peek();
            if (c == '{') {
                pos++;
                NBTTagCompound tag = new NBTTagCompound();
                while (!skip('}')) {
                    String key = peek() == '"' ? quoted() : bare();
                    if (!skip(':')) throw error("Expected ':'");
                    tag.func_74782_a(key, value());
                    skip(',');
                }
                return tag;
            }
            if (c == '[') {
                pos++;
                NBTTagList list = new NBTTagList();
                while (!skip(']')) {
                    int mark = pos;
                    if (!(Character.isDigit(peek()) && bare().matches("\\d+") && skip(':'))) pos = mark;
                    list.func_74742_a(value());
                    skip(',');
                }
                return list;
            }
            return c == '"' ? new NBTBase.Value((byte) 8, quoted()) : primitive(bare());
        }

        private NBTBase primitive(String t) {
            Matcher m = NUMBER.matcher(t);
            if (m.matches()) {
                String body = m.group(1);
                boolean whole = body.matches("[-+]?\\d+");
                try {
                    switch (m.group(2).toLowerCase()) {
                        case "b": if (whole) return new NBTBase.Value((byte) 1, Byte.parseByte(body)); break;
                        case "s": if (whole) return new NBTBase.Value((byte) 2, Short.parseShort(body)); break;
                        case "l": if (whole) return new NBTBase.Value((byte) 4, Long.parseLong(body)); break;
                        case "f": return new NBTBase.Value((byte) 5, Float.parseFloat(body));
                        case "d": return new NBTBase.Value((byte) 6, Double.parseDouble(body));
                        default: return whole ? new NBTBase.Value((byte) 3, Integer.parseInt(body)) : new NBTBase.Value((byte) 6, Double.parseDouble(body));
                    }
                } catch (NumberFormatException ignored) {
                    // out of range: kept as text below
                }
            }
            if (t.equals("true") || t.equals("false")) return new NBTBase.Value((byte) 1, (byte) (t.equals("true") ? 1 : 0));
            return new NBTBase.Value((byte) 8, t);
        }

        private String quoted() throws NBTException {
            StringBuilder b = new StringBuilder();
            for (pos++; ; ) {
                if (pos >= s.length()) throw error("Unclosed string");
                char c = s.charAt(pos++);
                if (c == '"') return b.toString();
                b.append(c == '\\' && pos < s.length() ? s.charAt(pos++) : c);
            }
        }

        private String bare() throws NBTException {
            int start = pos;
            while (pos < s.length() && ",:}]".indexOf(s.charAt(pos)) < 0) pos++;
            String t = s.substring(start, pos).trim();
            if (t.isEmpty()) throw error("Expected a value");
            return t;
        }

        private char peek() throws NBTException {
            skip('\0');
            if (pos >= s.length()) throw error("Unexpected end");
            return s.charAt(pos);
        }

        /** Skips blanks, then c if it comes next. */
        boolean skip(char c) {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
            if (pos < s.length() && s.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        NBTException error(String message) {
            return new NBTException(message + " at " + pos + ": " + s);
        }
    }
}
