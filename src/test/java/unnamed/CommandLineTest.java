/*
 * Tests the command-line front end and argument handling. It runs Localisateur.main in a child JVM
 * on the test's own classpath and checks the messages printed for missing, unknown or wrongly
 * counted input. It also checks the short error text run returns for the web front end, and how
 * Arguments maps a source code to a class and splits the value arguments.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import fr.melvanex.localisateur.Localisateur;

class CommandLineTest {

    /** Starts Localisateur.main in its own JVM, as the user does, and returns stdout and stderr. */
    private static String[] localise(String... args) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), Localisateur.class.getName()));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).start();
        // Both streams are decoded as UTF-8 to compare against the accented French messages.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        // Exit status 0 is required even for wrong input: errors are reported as printed text, not
        // by exit code.
        assertEquals(0, process.waitFor());
        return new String[] { out.trim(), err.trim() };
    }

    @Test
    void printsTheProgramsOwnMessagesForWrongInput() throws Exception {
        assertEquals("Valeur à localiser non définie", localise()[0]);
        assertEquals("Source zz non définie", localise("zz")[0]);
        // The mphb source given no values prints the expected value count on stdout and nothing on
        // stderr.
        String[] wrongCount = localise("mphb");
        assertEquals("Erreur, vérifiez votre saisie\n1 Valeur(s) attendue(s)", wrongCount[0]);
        assertEquals("", wrongCount[1]);
    }

    @Test
    void webFrontEndGetsItsErrorText() {
        // For the same unknown code zz, run returns the generic input-error text instead of the
        // "Source zz non définie" line main prints.
        assertEquals("Erreur, vérifiez votre saisie", new Localisateur().run(new String[] { "zz" }));
    }

    @Test
    void registryPicksOneClassForEachCodeAndSplitsValues() throws Exception {
        assertInstanceOf(GoogleSearchSource.class, new Arguments(new String[] { "gs" }).source);
        // gs and gsd are distinct codes that resolve to different classes.
        assertInstanceOf(BrowserLaunchSource.class, new Arguments(new String[] { "gsd" }).source);
        assertInstanceOf(EoleAudioSearchSource.class, new Arguments(new String[] { "eole" }).source);
        assertInstanceOf(EoleAuthorSource.class, new Arguments(new String[] { "eole2" }).source);
        // a list and its detail source share a stored code: the list keeps it, the detail
        // answers to the code the list hands on
        SourceInfo list = new OctonaryTableConfig().getSourceInfo();
        // Both configurations share one id; Arguments resolves that id to the list class and the
        // list's label to the detail class.
        assertEquals(list.getId(), new NonaryTableConfig().getSourceInfo().getId());
        assertInstanceOf(OctonaryTableConfig.class, new Arguments(new String[] { list.getId() }).source);
        assertInstanceOf(NonaryTableConfig.class, new Arguments(new String[] { list.getLabel() }).source);

        Arguments arguments = new Arguments(new String[] { "mcd", "u!!a!!!!b", "c" });
        // Values are split on "!!": "u!!a!!!!b" gives u, a, "", b, the empty one coming from the
        // doubled separator, and the next argument c follows as a further value.
        assertEquals(Arrays.asList("u", "a", "", "b", "c"), Arrays.asList(arguments.urls));
    }
}
