/*
 * Turns an expression string into a tree of NumberNode, Constant and OperationNode values by
 * recursion. parse first tests for a number, then for a constant name, then splits at the operator
 * chosen by findOperatorIndex. Failing those, it unwraps a function call or a parenthesised group
 * and parses what is inside. Operators, functions and constants all come from the shared
 * FunctionRegistry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * Fonction d'analyse
 * */
public final class ExpressionParser {
	
	Expression parse(final String input) throws ExpressionException {
		Expression exp = null;
		try {
			boolean isANumber = false;
			// The pattern accepts an optional leading minus, digits, then an optional dot or comma
			// and more digits.
			if (input != null && input.length() > 0)
				isANumber = input.matches(
					"[-]{0,1}[0-9]+[.]{0,1}[,]{0,1}[0-9]*");
			String s = input;
			// Nombre entier ou réel
			if (isANumber)
				exp = new NumberNode(Double.parseDouble(input.replace(',', '.')));
			// Constante
			else {
				boolean isAConstant = false;
				List names = new ArrayList();
				names.addAll(FunctionRegistry.getInstance().
						constants.keySet());
				for (Iterator 
						iter = names.iterator();
						iter.hasNext();) {
					String name = (String)iter.next();
					// Constant names match ignoring case, and s takes the registered spelling so
					// that the map lookup below succeeds.
					if (s.equalsIgnoreCase(name)) {
						isAConstant = true;
						s = name;
					}
				}
				if (isAConstant) {
					FunctionRegistry registry = FunctionRegistry.getInstance();
					if (registry.constants.containsKey(s))
						exp = (Constant)registry.constants.get(s);
				}
				// Opérateur
				else {
					int opIndex = findOperatorIndex(input);
					if (opIndex == -1) {
						exp = findFunction(input);
						// With no operator outside brackets and no function name, a leading "(" is
						// taken to wrap the whole input, so "(2+3)" is parsed as "2+3".
						if (exp == null) 
							if (input.startsWith("(")) 
								exp = parse(input.substring(1, input.length() - 1));
							else
								throw new ExpressionException("Erreur d'analyse : ", input);
						else {
							Operation function = findFunction(input);
							// The argument is the text between the function name plus its "(" and
							// the last character, so "sin(2)" gives "2".
							String inside = input.substring(
									function.getName().length() + 1, input.length() - 1);
							exp = new OperationNode(function, parse(inside));
						}
					}
					else {
						FunctionRegistry registry = FunctionRegistry.getInstance();
						String opName = "" + input.charAt(opIndex);
						if (registry.operators.containsKey(opName)) {
							Operation op = (Operation)registry.operators.get(opName);
							String left = input.substring(0, opIndex);
							String right = input.substring(opIndex + 1, input.length());
							exp = new OperationNode(op, parse(left), parse(right));
						}
						else
							throw new ExpressionException("Erreur : opérateur inexistant : ");
					}
				}
			}
		}
		catch (ExpressionException e) {
			// Every nested failure is rethrown with this level's input, so the outermost call
			// reports the whole expression.
			throw new ExpressionException("Erreur d'analyse : ", input);
		}
		return exp;
	}

	private static Operation findFunction(final String name) {
		String buf = name;
		int lpIndex = buf.indexOf("(");
		if (lpIndex != -1)
			buf = buf.substring(0, lpIndex);	
		for (Iterator iter = FunctionRegistry.getInstance().
				getFunctions().iterator(); iter.hasNext();) {
			Operation op = (Operation)iter.next();
			if (buf.equalsIgnoreCase(op.getName()))
				return op;
		}
		return null;
	}

	private int findOperatorIndex(final String s) {
		int opIndex = -1;
		int binaryIndex = -1;
		int lowestRank = 3;
		for (int i = 1; i < s.length(); i++)
			for (Iterator iter = FunctionRegistry.getInstance().
					getOperators().iterator(); iter.hasNext();) {
				Operation op = (Operation)iter.next();
				String opCandidate = op.getName();
				if (s.substring(i, i + 1).equals(opCandidate)) {
					String sub = s.substring(0, i);
					int countLeftBrackets = 0;
					for (int j = 0; j < sub.length(); j++) {
						if (sub.charAt(j) == "(".charAt(0))
							countLeftBrackets += 1;
						else 
							if (sub.charAt(j) == ")".charAt(0))
								countLeftBrackets -= 1;
					}
					if (countLeftBrackets == 0)
						if (op.isUnary())
							opIndex = i;
						else {
							String prevChar = s.substring(i - 1, i);
							// Opérateur hors parenthèses non précédé d'un autre opérateur : le dernier de plus
							// faible priorité (+ -, puis * /), ou le premier ^
							int rank = "+-*/^".indexOf(opCandidate) / 2;
							if (!FunctionRegistry.getInstance().
									operators.containsKey(prevChar)
									&& (rank < lowestRank || rank == lowestRank && rank < 2)) {
								lowestRank = rank;
								binaryIndex = i;
							}
						}
				}
			}
		return binaryIndex != -1 ? binaryIndex : opIndex;
	}
	
}
