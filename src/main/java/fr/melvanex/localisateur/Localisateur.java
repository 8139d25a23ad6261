/*
 * Runs a localiser source from command-line style arguments, either printing its result through
 * Display or returning it as a string. Both paths parse the arguments with Arguments. They then
 * configure the source it provides with options, an empty source name, tag filters and urls in the
 * same order, call runProcess and read getResult. Output from a source whose id is "st" is
 * dropped.
 */
package fr.melvanex.localisateur;

import java.io.Serializable;

import unnamed.Arguments;
import unnamed.AbstractLocaliser;
import unnamed.Display;
import unnamed.MessageException;
import unnamed.Options;

public class Localisateur implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the last string produced by run, and each call overwrites it.
     */
    private String result = "";

    public static void main(final String[] args) {
        LocalisateurMessages bundle = LocalisateurMessages.getInstance();
        // A null table means the XML parameter file could not be loaded, so the program stops with
        // status 5 before parsing any argument.
        if (bundle.properties == null) {
            System.out.println("Fichier paramètre introuvable");
            System.exit(5);
        }
        Localisateur local = new Localisateur();
        try {
            // A single argument with a dot is split in two, e.g. "rssmcl.0" gives {"rssmcl", "0"}.
            // Because the dot is present and trailing empty pieces are kept, param[1] always
            // exists.
            if (args.length == 1 && args[0].indexOf(".") != -1) {
                String[] param = args[0].split("\\.", -1);
                local.execute(new Arguments(new String[] { param[0], param[1] }));
            }
            else
                local.execute(new Arguments(args));
        }
        catch (MessageException e) {
            System.out.println(e.getMessage());
        }
        // Exits with status 0 even after a MessageException, whose message has already been
        // printed.
        System.exit(0);
    }

    /*
     * Exécute la requête et affiche le résultat.
     * */
    private void execute(final Arguments arg) {
        Options options = arg.options;
        String mode = null;
        String[] urls = arg.urls;
        String[] tagFilters = arg.tagFilters;
        String sourceName = "";
        AbstractLocaliser source = null;
        try {
            source = arg.source;
            if (mode != null) {
        		arg.setSourceName(mode);
            	source = arg.source;
            }
            source.setOptions(options);
            source.setSource(sourceName, 0);
            source.tagFilters = tagFilters;
            source.setUrls(urls);
            source.runProcess();
            String output;
            if ((output = source.getResult()) != null && !source.getSourceInfo().getId().equals("st"))
                new Display().show(output);
        }
        catch (Exception e) {
            // Any failure is reported through Display instead of propagating, with every "#*"
            // sequence removed from the message.
            String errorMessage = e.getMessage();
            if (errorMessage != null)
                errorMessage = errorMessage.replace("#*", "");
            new Display().show("Erreur, vérifiez votre saisie\n" + errorMessage);
        }
    }

    /*
     * Exécute la requête.
     * */
    public final String run(final String[] args) {
        try {
            Arguments arg = new Arguments(args);
            Options options = arg.options;
            String mode = null;
            String[] urls = arg.urls;
            String[] tagFilters = arg.tagFilters;
            String sourceName = "";
            AbstractLocaliser source = arg.source;
            if (mode != null) {
            	arg.setSourceName(mode);
                source = arg.source;
            }
            // outputMode must be set before it is copied into document.mode.
            source.outputMode = "i";
            source.document.mode = source.outputMode;
            source.setOptions(options);
            source.setSource(sourceName, 0);
            source.tagFilters = tagFilters;
            source.setUrls(urls);
            source.runProcess();
            // A null result, or any result from the "st" source, becomes an empty string.
            result = source.getResult();
            if (result == null || source.getSourceInfo().getId().equals("st"))
                result = "";
        }
        catch (Exception e) {
            // Failures print a stack trace and return a fixed error message, so callers get a
            // string in every case.
            e.printStackTrace();
            return "Erreur, vérifiez votre saisie";
        }
        return result;
    }

}
