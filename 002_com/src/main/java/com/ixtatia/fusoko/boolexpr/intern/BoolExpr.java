package com.ixtatia.fusoko.boolexpr.intern;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Recursive-descent parser and evaluator for boolean expressions over named variables.
 *
 * <pre>
 * expression := or &lt;EOF&gt;
 * or         := and ( &lt;OR&gt; and )*
 * and        := unary ( &lt;AND&gt; unary )*
 * unary      := &lt;NOT&gt; unary | "(" or ")" | &lt;VARIABLE&gt;
 *
 * &lt;AND&gt;      := "AND" | "&amp;&amp;" | "&amp;"
 * &lt;OR&gt;       := "OR" | "||" | "|"
 * &lt;NOT&gt;      := "NOT" | "!"
 * &lt;VARIABLE&gt; := &lt;LETTER&gt; ( &lt;LETTER&gt; | &lt;DIGIT&gt; )*   (a word that is not AND, OR or NOT)
 * &lt;LETTER&gt;   := "A".."Z" | "a".."z" | "_"
 * &lt;DIGIT&gt;    := "0".."9"
 * </pre>
 *
 * Blanks, tabs and carriage returns between tokens are skipped. Keywords and variable names are
 * matched without regard to case. NOT binds tighter than AND, AND tighter than OR. Every variable
 * of the expression must have been added, otherwise {@link #expression()} throws.
 */
public class BoolExpr implements BoolExprConstants {

    /** Variable values by upper-cased id. */
    private final Map<String, Boolean> variables = new HashMap<String, Boolean>();

    private String input;
    private int pos;
    private IOException readError;

    /** Kind of the current token, image and start column (1-based). */
    private int kind;
    private String image;
    private int column;

    public BoolExpr(final Reader reader) {
        ReInit(reader);
    }

    /**
     * @param expression the expression the parser starts on
     * @return a parser reading the given expression
     */
    public static BoolExpr of(final String expression) {
        return new BoolExpr(new StringReader(expression));
    }

    /**
     * Sets or replaces a variable. A null value removes it.
     *
     * @param id    variable id
     * @param value variable value
     */
    public void addVariable(final String id, final Boolean value) {
        final String key = id.toUpperCase();
        if (value == null) {
            variables.remove(key);
        } else {
            variables.put(key, value);
        }
    }

    /**
     * Restarts the parser on the expression the reader gives; the variables stay.
     *
     * @param reader source of the expression
     */
    public void ReInit(final Reader reader) {
        final StringBuilder text = new StringBuilder();
        readError = null;
        try {
            final char[] buffer = new char[256];
            int count;
            while ((count = reader.read(buffer)) >= 0) {
                text.append(buffer, 0, count);
            }
        } catch (IOException e) {
            readError = e;
        }
        input = text.toString();
        pos = 0;
        kind = -1;
        image = null;
        column = 0;
    }

    /**
     * Parses the whole expression and evaluates it.
     *
     * @return value of the expression
     * @throws ParseException syntax error, unknown variable or unreadable input
     */
    public boolean expression() throws ParseException {
        if (readError != null) {
            throw new ParseException("Expression could not be read: " + readError.getMessage());
        }
        pos = 0;
        next();
        final boolean result = or();
        expect(EOF);
        return result;
    }

    private boolean or() throws ParseException {
        boolean result = and();
        while (kind == OR) {
            next();
            // Both sides are parsed in full, so errors on the right are reported even when the
            // left side already decides the result.
            final boolean right = and();
            result = result || right;
        }
        return result;
    }

    private boolean and() throws ParseException {
        boolean result = unary();
        while (kind == AND) {
            next();
            final boolean right = unary();
            result = result && right;
        }
        return result;
    }

    private boolean unary() throws ParseException {
        switch (kind) {
            case NOT:
                next();
                return !unary();
            case OPEN_PAR:
                next();
                final boolean inner = or();
                expect(CLOSE_PAR);
                return inner;
            case VARIABLE:
                final Boolean value = variables.get(image.toUpperCase());
                if (value == null) {
                    throw new ParseException("Undefined variable \"" + image + "\" at column " + column);
                }
                next();
                return value.booleanValue();
            default:
                throw unexpected();
        }
    }

    private void expect(final int expectedKind) throws ParseException {
        if (kind != expectedKind) {
            throw new ParseException("Expected " + tokenImage[expectedKind] + " but found " + describe() + " at column "
                    + column);
        }
        if (kind != EOF) {
            next();
        }
    }

    private ParseException unexpected() {
        return new ParseException("Unexpected " + describe() + " at column " + column);
    }

    private String describe() {
        return kind == EOF ? tokenImage[EOF] : "\"" + image + "\"";
    }

    /** Reads the next token into kind, image and column. */
    private void next() throws ParseException {
        while (pos < input.length() && isSkipped(input.charAt(pos))) {
            pos++;
        }
        column = pos + 1;
        if (pos >= input.length()) {
            kind = EOF;
            image = "";
            return;
        }
        final char c = input.charAt(pos);
        if (isLetter(c)) {
            final int start = pos;
            while (pos < input.length() && (isLetter(input.charAt(pos)) || isDigit(input.charAt(pos)))) {
                pos++;
            }
            image = input.substring(start, pos);
            if ("AND".equalsIgnoreCase(image)) {
                kind = AND;
            } else if ("OR".equalsIgnoreCase(image)) {
                kind = OR;
            } else if ("NOT".equalsIgnoreCase(image)) {
                kind = NOT;
            } else {
                kind = VARIABLE;
            }
            return;
        }
        switch (c) {
            case '(':
                single(OPEN_PAR);
                return;
            case ')':
                single(CLOSE_PAR);
                return;
            case '!':
                single(NOT);
                return;
            case '&':
                doubled(AND, '&');
                return;
            case '|':
                doubled(OR, '|');
                return;
            default:
                throw new ParseException("Illegal character '" + c + "' at column " + column);
        }
    }

    private void single(final int tokenKind) {
        kind = tokenKind;
        image = input.substring(pos, pos + 1);
        pos++;
    }

    /** "&amp;" or "&amp;&amp;", "|" or "||". */
    private void doubled(final int tokenKind, final char c) {
        final int start = pos;
        pos++;
        if (pos < input.length() && input.charAt(pos) == c) {
            pos++;
        }
        kind = tokenKind;
        image = input.substring(start, pos);
    }

    private static boolean isSkipped(final char c) {
        return c == ' ' || c == '\t' || c == '\r';
    }

    private static boolean isLetter(final char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || c == '_';
    }

    private static boolean isDigit(final char c) {
        return c >= '0' && c <= '9';
    }
}
