package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Catalogue de fonctions, exécutable par ExpressionParser.
 * */
public final class FunctionRegistry {

    /**
     * A shared instance built once. The constructor is public, so each new instance builds its own
     * maps.
     */
    private static final FunctionRegistry INSTANCE = 
        new FunctionRegistry();

    /**
     * All three maps are TreeMaps keyed by name. A second entry with the same name replaces the
     * first, and lists come back in name order.
     */
    private final TreeMap functions = new TreeMap();

    /**
     * ExpressionParser compares single characters with operator names, so only one-character names
     * can ever match.
     */
    final TreeMap operators = new TreeMap();

    final TreeMap constants = new TreeMap();

    public FunctionRegistry() {
    	// Chargement des fonctions
        addFunction(new Sine());    	
        addFunction(new Cosine());
        addFunction(new Tangent());
        addFunction(new ArcSine());
        addFunction(new ArcCosine());
        addFunction(new ArcTangent());
        addFunction(new SquareRoot());
        addFunction(new NaturalLogarithm());
        addFunction(new DecimalLogarithm());
        addFunction(new Exponential());
        addFunction(new AbsoluteValue());
        addFunction(new IntegerPart());
        addFunction(new Round());
        addFunction(new ToDegrees());
        addFunction(new ToRadians());
    	
    	// Chargement des opérateurs
        addOperator(new Addition());    	
        addOperator(new Subtraction());    	
        addOperator(new Multiplication());    	
        addOperator(new Division());    	
        addOperator(new Power());    	

		// Chargement des constantes 'pi' & 'e'
		addConstant(new Constant("pi", Math.PI));
		addConstant(new Constant("e", Math.E));
    }

    /**
     * Ajoute une fonction au catalogue.
     *
     * @param function la fonction à ajouter
     */
    private void addFunction(final Operation function) {
        functions.put(function.getName(), function);
    }

    /**
     * Ajoute un opérateur au catalogue.
     *
     * @param op l'opérateur à ajouter
     */
    private void addOperator(final Operation op) {
        operators.put(op.getName(), op);
    }

    /**
     * Ajoute une constante au catalogue.
     *
     * @param cte constante à ajouter
     */
    private void addConstant(final Constant cte) {
        constants.put(cte.name, cte);
    }
    
    /**
     *
     * @return l'instance du singleton
     */
    public static final FunctionRegistry getInstance() {
        return INSTANCE;
    }
    
    /**
     * Retourne tous les opérateurs.
     * */
    public final List getOperators() {
		// A new list on every call, so changes to it leave the registry untouched.
		List value = new ArrayList();
        String key = "";
        for (Iterator iter = operators.keySet().iterator(); iter.hasNext();) {
            key = (String)iter.next();
            Object op = operators.get(key);
            value.add(op);
        }
        return value;        
    }
    
    /**
     * Retourne toutes les fonctions.
     */
	public final List getFunctions() {
		List functionList = new ArrayList();
		functionList.addAll(functions.values());
		return functionList;
	}
	
}
