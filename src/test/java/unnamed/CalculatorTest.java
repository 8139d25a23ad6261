/*
 * Tests Calculator.evaluate, which takes and returns text: numbers use a French decimal comma,
 * read errors come back as a message string rather than an exception, and "?" prints the
 * operations to standard output.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class CalculatorTest {

    private final Calculator calculator = new Calculator();

    @Test
    void evaluatesWithFrenchDecimals() {
        assertEquals("14", calculator.evaluate("2*(3+4)"));
        // 1,5 is read as 1.5; whole results print with no decimals, while 2.5 prints as 2,500.
        assertEquals("2,500", calculator.evaluate("1,5+1"));
        assertEquals("3", calculator.evaluate("racine(9)"));
        assertEquals("-1", calculator.evaluate("cos(pi)"));
    }

    @Test
    void appliesOperatorPrecedenceAndAssociativity() {
        assertEquals("10", calculator.evaluate("2*3+4"));
        assertEquals("14", calculator.evaluate("2+3*4"));
        assertEquals("5", calculator.evaluate("10-3-2"));
        // 512 rather than 64 shows ^ groups to the right: 2^(3^2) = 2^9.
        assertEquals("512", calculator.evaluate("2^3^2"));
        // A minus right after an operator is read as a sign: 2*(-3)+1 = -5.
        assertEquals("-5", calculator.evaluate("2*-3+1"));
    }

    @Test
    void reportsTheWholeExpressionThatCannotBeRead() {
        assertEquals("Erreur d'analyse : 2+", calculator.evaluate("2+"));
        // The message repeats the whole input, not only the unknown name foo.
        assertEquals("Erreur d'analyse : foo(2)*3", calculator.evaluate("foo(2)*3"));
    }

    @Test
    void listsOperatorsAndFunctions() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is swapped for a buffer and restored in finally so later tests print
        // normally.
        System.setOut(new PrintStream(printed, true));
        try {
            assertEquals("", calculator.evaluate("?"));
        }
        finally {
            System.setOut(out);
        }
        String[] lines = printed.toString().trim().split("\\R");
        // Expects 20 printed lines, the first being the "*" operator in "name : description" form.
        assertEquals(20, lines.length);
        assertEquals("* : multiplication", lines[0]);
        assertTrue(printed.toString().contains("racine : racine carrée"));
    }
}
