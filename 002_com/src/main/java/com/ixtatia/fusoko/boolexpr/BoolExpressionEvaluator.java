package com.ixtatia.fusoko.boolexpr;

import com.ixtatia.fusoko.boolexpr.intern.BoolExpr;
import com.ixtatia.fusoko.boolexpr.intern.ParseException;

import java.io.StringReader;

/**
 * Class BoolExpressionEvaluator offer an interface for expression evaluation
 * 
 *
 */
public final class BoolExpressionEvaluator {

    /**
     * One parser instance is reused for every evaluation, so its state is shared between calls.
     */
    private final BoolExpr boolExpr;

    public BoolExpressionEvaluator() {
        // Starts on empty input; each eval call resets the parser to its own expression.
        boolExpr = BoolExpr.of("");
    }

    /**
     * Sets / replaces a variable
     * 
     * @param id    variable id
     * @param value variable value
     */
    public void addVariable(final String id, final Boolean value) {
        boolExpr.addVariable(id, value);
    }

    /**
     * evaluate a given expression.
     * 
     * @param expr expression to evaluate
     * @return evaluation result
     * @throws IllegalArgumentException expression contains variables not previously
     *                                  defined or not correct syntax
     */
    public synchronized boolean eval(final String expr) throws IllegalArgumentException {

        // The expression is upper-cased before parsing. Reinitialising shared parser state is why
        // eval is synchronized.
        boolExpr.ReInit(new StringReader(expr.toUpperCase()));

        try {
            return boolExpr.expression();
        } catch (ParseException e) {
            // ParseException is wrapped so callers only deal with IllegalArgumentException, with
            // the parse error kept as the cause.
            throw new IllegalArgumentException("Invalid expression: " + expr, e);
        }
    }
}
