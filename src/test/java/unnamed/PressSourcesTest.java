/*
 * Runs the web search, article and podcast sources through StandIn.localise and checks the usage
 * counter that the tracker records. The search's first hit is passed to the detail source, which
 * opens it in the desktop browser; the test then polls the log file that browser writes. Both that
 * test and the counter test wait in 100 ms steps, up to 50 times, for effects that show up after
 * the call returns.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Web search and opening a result (Google), article pages (Futura-Sciences) and the usage count,
 * through the web stand-in (stubs/press.py). Lines of the "w" output are separated by '\r'. The
 * browser test needs the desktop that stubs/browser-setup prepares; it is skipped without it.
 */
class PressSourcesTest {

    private static final String MARS = "http://www.futura-sciences.com/fr/news/t/astronomie/d/mars-eau-liquide_23145/";
    /**
     * The opened browser adds one line per URL to this file; the test counts lines before and
     * after.
     */
    private static final Path BROWSER_LOG = Paths.get("target/browser.log");

    @Test
    void searchNumbersTheHitsOfEveryResultPage() throws Exception {
        String list = StandIn.localise("gs", "chat");
        // The header and a "*" line are separated by '\n', the hits by '\r', and "&" entities
        // arrive decoded.
        assertEquals("Google\n*\n1 Le chat noir Wikipédia\rhttp://fr.wikipedia.org/wiki/Chat_noir\r"
                + "2 Adopter un chat : conseils pratiques\rhttp://www.animaux-maison.fr/chat/adopter.html\r"
                + "3 Le Chat Noir, cabaret de Montmartre\rhttp://www.paris-histoire.fr/cabaret-chat-noir\r"
                + "4 Nourrir son chat & son chaton\rhttp://www.animaux-maison.fr/chat/nourriture.html\r"
                + "5 Les races de chat\rhttp://www.animaux-maison.fr/chat/races.html\r", list);
        assertTrue(StandIn.localise("gs", "lune jumelles").startsWith("Google\n*\n1 Observer la Lune aux jumelles\r"
                + "http://www.astronomie-pratique.fr/lune-jumelles\r"));

        assertEquals("Google\n*\n\nLe texte n'a pas été localisé\n", StandIn.localise("gs", "ornithorynque"));
        // An empty query gives the same not-localised message as a query with no hits.
        assertEquals("Google\n*\n\nLe texte n'a pas été localisé\n", StandIn.localise("gs", ""));
    }

    @Test
    void aResultOpensInTheDesktopBrowser() throws Exception {
        // Skips, rather than fails, when the environment variables from stubs/browser-setup are
        // missing.
        assumeTrue(System.getenv("DISPLAY") != null && System.getenv("XDG_DATA_HOME") != null,
                "no desktop: eval \"$(stubs/browser-setup)\" first");
        // Index 1 is the URL of the first hit.
        String url = StandIn.localise("gs", "chat noir").split("\r")[1];
        // The line count taken before the request picks out the line this run adds.
        int before = Files.exists(BROWSER_LOG) ? Files.readAllLines(BROWSER_LOG).size() : 0;
        assertEquals("Le navigateur internet est lancé, faites Alt+Tabulation pour le mettre en avant-plan",
                StandIn.localise("gsd", url));
        List<String> opened = null;
        // Waits up to 5 s (50 × 100 ms) for the log to grow, since the browser starts after the
        // detail call has returned.
        for (int i = 0; i < 50 && (opened == null || opened.size() == before); i++) {
            Thread.sleep(100);
            opened = Files.exists(BROWSER_LOG) ? Files.readAllLines(BROWSER_LOG) : null;
        }
        assertEquals("http://fr.wikipedia.org/wiki/Chat_noir", opened.get(before));

        // A URL with a space is not opened; the URI parser's message comes back as the result.
        assertEquals("Illegal character in authority at index 7: http://exemple fr/chat",
                StandIn.localise("gsd", "http://exemple fr/chat"));
    }

    @Test
    void articlePagesShowTheirNumber() throws Exception {
        String first = StandIn.localise("jfsd", MARS);
        // Multi-page articles put "Page n sur m" before the source name, and the result still ends
        // with the footer.
        assertTrue(first.startsWith("Page 1 sur 3\nSource Futura-Sciences\nLes mesures du radar de la sonde"
                + " européenne laissent penser qu'un lac d'eau salée se cache sous le pôle sud de Mars.\r"
                + "Le signal réfléchi est bien plus fort que celui de la glace qui l'entoure.\r\n"
                + "Bas de page : Le Localisateur 6.0.9\n"), first);
        assertTrue(!first.contains("Par Claire Dubois") && !first.contains("Partager") && !first.contains("suivante"));
        assertTrue(StandIn.localise("jfsd", MARS + "page/2/").startsWith("Page 2 sur 3\nSource Futura-Sciences\n"
                + "Pour rester liquide à cette température"));
        assertTrue(StandIn.localise("jfsd", "http://www.futura-sciences.com/fr/news/t/geologie/d/volcan-islande_23305/")
                .startsWith("Source Futura-Sciences\nL'éruption qui a bloqué le trafic aérien"));

        // Page 4 of a three-page article gives the could-not-be-read message without a page
        // number.
        assertTrue(StandIn.localise("jfsd", MARS + "page/4/").startsWith("Source Futura-Sciences\n\nLa page n'a pas pu être lue\n"));
        assertEquals("1 Valeur(s) attendue(s)",
                assertThrows(ExpectedValuesException.class, () -> StandIn.localise("jfsd", MARS + "!!2")).getMessage());
    }

    @Test
    void podcastShowsTheWholePage() throws Exception {
        String page = StandIn.localise("podcast", "http://www.futura-sciences.com/fr/news/t/geologie/d/volcan-islande_23305/");
        assertTrue(page.startsWith("Le volcan islandais se calme - Futura-Sciences\r"), page);
        assertTrue(page.contains("\rL'éruption qui a bloqué le trafic aérien européen faiblit depuis une semaine.\r"), page);
    }

    @Test
    void everyRunCountsItsSource() throws Exception {
        // Counts are taken first so the test holds however many hits earlier runs left.
        long st = count("gmm"), cac = count("cac"), jfs = count("jfs"), gs = count("gs");
        // An "st" run returns null and records its argument, and "cac2" is counted under "cac", as
        // the asserts below expect.
        assertNull(StandIn.localise("st", "gmm"));
        assertNull(StandIn.localise("st", "cac2"));
        StandIn.localise("jfsd", MARS);
        StandIn.localise("gs", "lune");
        // Only the jfs and gs hits are waited for; the st counts are checked right after without
        // waiting.
        for (int i = 0; i < 50 && (count("jfs") == jfs || count("gs") == gs); i++)
            Thread.sleep(100);
        assertEquals(st + 1, count("gmm"));
        assertEquals(cac + 1, count("cac"));
        assertEquals(jfs + 1, count("jfs"));
        assertEquals(gs + 1, count("gs"));

        assertEquals("1 Valeur(s) attendue(s)",
                assertThrows(ExpectedValuesException.class, () -> StandIn.localise("st")).getMessage());
    }

    private static long count(String source) throws Exception {
        // Counts lines equal to the source name exactly, so "cac" does not match "cac2".
        return StandIn.hits().lines().filter(source::equals).count();
    }
}
