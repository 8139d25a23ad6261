/*
 * Evaluates an arithmetic expression string through ExpressionParser and formats the number in
 * French style. When the input is "?", it instead prints the registry's operators and functions.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class Calculator {

	/**
	 * Evaluate a expression.
	 * @param input the expression.
	 * @return the result of evaluating the expression.
	 */
	public final String evaluate(final String input) {
		// The help listing goes to standard output, and the method then returns an empty string.
		if (input.trim().toLowerCase().equals("?")) {
			int i = 0;
			List l = new ArrayList();
			for (Iterator iter = FunctionRegistry.getInstance().
					getOperators().iterator(); iter.hasNext();) {
				Operation op = (Operation)iter.next();
				l.add(op);
			}		
			for (Iterator iter = FunctionRegistry.getInstance().
					getFunctions().iterator(); iter.hasNext();) {
				Operation ope = (Operation)iter.next();
				l.add(ope);
			}
			while (i < l.size()) {
				Operation o = (Operation)l.get(i++);
				System.out.println(o.getName() + " : " + o.getDescription());
			}
		}
		else {
			double result;
			String s = input.trim().toLowerCase();
			// Spaces are removed and commas become dots before parsing, so "1, 5" is read as 1.5.
			s = s.replace(" ", "");
			s = s.replace(",", ".");
			ExpressionParser parser = new ExpressionParser();
			try {
				Expression exp = parser.parse(s);
				Evaluator eval = new Evaluator(exp);
				result = eval.expression.evaluate();
			}
			catch (ExpressionException e) {
				// Parse failures return the exception message instead of throwing.
				return e.getMessage();
			}
			DecimalFormat df = new DecimalFormat(
					"#0.000", new DecimalFormatSymbols(Locale.FRENCH));
			String formatted = df.format(result);
			// The number is shown with three decimals and a comma separator, and whole results
			// drop them: 4.0 prints "4" while 2.5 prints "2,500".
			if (formatted.indexOf(",000") != -1) {
				int end = formatted.indexOf(",000");
				formatted = formatted.substring(0, end);
			}
			return formatted;
		}
		return "";
	}

}
