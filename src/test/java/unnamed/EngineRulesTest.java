/*
 * Checks the page-cutting, cleaning and wrapping rules of an article source by handing pages
 * straight to PageSource, which sets the start and end markers and reads getResult without
 * fetching anything. One test covers ProcessResult.apply against a local HttpServer on a free
 * port: how placeholders and form fields become a GET query or a POST body, and which charset
 * decodes the reply. The last test covers the link filters of HtmlCursor. Each test builds its own
 * sources, so no test depends on another's state.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class EngineRulesTest {

    /** An article source whose page is given, with its markers set by each test. */
    static final class PageSource extends ArticleSource {
        private static final long serialVersionUID = 1L;
        /**
         * Returned by getSorter; the wrapping test shows that the ErrorState given here decides
         * whether getResult breaks long lines.
         */
        final ErrorState sorter;

        PageSource(ErrorState sorter, String[] starts, String[] ends) {
            this.sorter = sorter;
            // The marker arrays go into new ArrayLists, so the filter gets growable lists rather
            // than the fixed-size views from Arrays.asList.
            getContentFilter().starts = new ArrayList(Arrays.asList(starts));
            getContentFilter().ends = new ArrayList(Arrays.asList(ends));
        }

        @Override
        public ErrorState getSorter() {
            return sorter;
        }

        /**
         * Stores the page as pageText, runs getResult on it, and drops everything from the footer
         * line on, so the expected strings hold only the "Article" header and the cut text.
         */
        String result(String page) {
            pageText = page;
            String result = getResult();
            // For example "Article\nx\nBas de page : ..." gives "Article\nx"; a result with no
            // footer line comes back whole.
            int footer = result.indexOf("\nBas de page");
            return footer == -1 ? result : result.substring(0, footer);
        }
    }

    private static String cut(String[] starts, String[] ends, String page) {
        // A fresh ErrorState on each call keeps one assertion's output state from reaching the
        // next.
        return new PageSource(new ErrorState(), starts, ends).result(page);
    }

    @Test
    void cutsTheTextBetweenMarkersWithTheirPrefixes() {
        String page = "<html><h1>Titre</h1><p>un</p><p>deux</p><div>fin</div><div>pied</div></html>";
        // The text runs from the h1 tag to the first div, with tags removed and nothing put
        // between elements, which gives "Titreundeux".
        assertEquals("Article\nTitreundeux", cut(new String[] { "<h1" }, new String[] { "<div" }, page));
        // "!" stops at the first marker found; without it the last one found wins
        assertEquals("Article\ndeux", cut(new String[] { "<p>", "!<p>", "<h1" }, new String[] { "<div" }, page));
        // "#" searches from the end of the page; "[" is read off the marker
        assertEquals("Article\nundeuxfin", cut(new String[] { "[<p>" }, new String[] { "#<div" }, page));
        // a marker inside a tag cuts after that tag
        assertEquals("Article\ndeux", cut(new String[] { "id=b" }, new String[] { "</p" },
                "<html><p>un</p><p id=b>deux</p></html>"));
        // the calculator's and the history's pages are not cut
        PageSource special = new PageSource(new ErrorState(), new String[] { "<h1" }, new String[] { "<div" });
        // Setting the source id to "calc" switches the cut off, so both divs stay in the result.
        special.getSourceInfo().id = "calc";
        assertEquals("Article\nTitreundeuxfinpied", special.result(page));
    }

    @Test
    void reportsPagesThatCannotBeCut() {
        // The page has no end marker, and the outcome is the short-text message after a blank
        // line.
        assertEquals("Article\n\nLe texte reçu est trop court", cut(new String[] { "<h1" }, new String[] { "</h1" }, "<h1>x"));
        // "#" looks for the last "<p", which comes before the start marker, so no text lies
        // between the two and the not-localised message comes back with a trailing line break.
        assertEquals("Article\n\nLe texte n'a pas été localisé\n",
                cut(new String[] { "<h1" }, new String[] { "#<p" }, "<p>avant</p><h1>titre</h1>"));
        // a required ("[") start marker that is missing
        assertEquals("Article\n\nLe texte reçu est trop court",
                cut(new String[] { "[<h2" }, new String[] { "</p" }, "<html><p>un</p><p>deux</p></html>"));
        // A null page gives the could-not-be-read message rather than an exception.
        assertEquals("Article\n\nLa page n'a pas pu être lue",
                cut(new String[] { "<h1" }, new String[] { "</h1" }, null));
    }

    @Test
    void removesSectionsThenReplacesPairsAndStopsAtNotFoundKeywords() {
        PageSource source = new PageSource(new ErrorState(), new String[] { "<body" }, new String[] { "</body" });
        // Skip patterns act as a start and end pair: everything from "[pub" through the next "]"
        // is removed.
        source.getSkipPatterns().addAll(Arrays.asList("[pub", "]"));
        // Replacements act as from/to pairs: "<br>" becomes "#*", which shows up as the line break
        // before "fin", and "Prix" becomes "Tarif".
        source.getReplacements().addAll(Arrays.asList("<br>", "#*", "Prix", "Tarif"));
        assertEquals("Article\nTarif : 3\nfin", source.result("<body>Prix : 3<br>[pub ici]fin</body>"));
        source.getReplacements().clear();
        source.getReplacements().addAll(Arrays.asList("Prix", "Tarif"));
        // The skipped section is removed here even though it sits at the very end of the cut text.
        assertEquals("Article\nTarif : 3", source.result("<body>Prix : 3[pub]</body>"));
        // Once this pair is added, a page that contains "Aucun article" gives "Rien trouvé" as its
        // message, after a blank line, instead of the text.
        source.getNotFoundPatterns().addAll(Arrays.asList("Aucun article", "Rien trouvé"));
        assertEquals("Article\n\nRien trouvé", source.result("<body>Aucun article ne correspond</body>"));
    }

    @Test
    void decodesEntitiesOnceAndKeepsTheMarkupOnesInHtmlOutput() {
        String page = "<body>&lt;b&gt;caf&eacute; &amp;lt;i&amp;gt; &quot;x&quot;</body>";
        PageSource text = new PageSource(new ErrorState(), new String[] { "<body" }, new String[] { "</body" });
        // Each entity is decoded only once: "&amp;lt;" becomes the text "&lt;" and not "<".
        assertEquals("Article\n<b>café &lt;i&gt; \"x\"", text.result(page));
        PageSource html = new PageSource(new ErrorState(), new String[] { "<body" }, new String[] { "</body" });
        // Output mode "i" keeps the body tag and the markup entities (&lt;, &gt;, &amp;, &quot;)
        // but still turns &eacute; into é.
        html.outputMode = "i";
        assertEquals("Article\n<body>&lt;b&gt;café &amp;lt;i&amp;gt; &quot;x&quot;", html.result(page));
    }

    @Test
    void wrapsLongLinesOnlyWhenTheOutputStateAsksForIt() {
        // Forty three-letter words with single spaces make 159 characters on one line.
        String words = "mot ".repeat(40).trim();
        String page = "<body>" + words + "</body>";
        String plain = new PageSource(new ErrorState(), new String[] { "<body" }, new String[] { "</body" }).result(page);
        assertEquals("Article\n" + words, plain);
        // ErrorState(false, false) turns wrapping on; the default ErrorState above leaves the line
        // whole.
        String wrapped = new PageSource(new ErrorState(false, false), new String[] { "<body" },
                new String[] { "</body" }).result(page);
        String[] lines = wrapped.split("\n");
        // The "Article" header plus three wrapped lines.
        assertEquals(4, lines.length);
        // The first wrapped line holds 18 words: 18 × 3 letters + 17 spaces = 71.
        assertEquals(71, lines[1].length());
        // Joining the lines with single spaces gives the words back, so wrapping only turns spaces
        // into line breaks.
        assertEquals(words, lines[1] + " " + lines[2] + " " + lines[3]);
    }

    @Test
    void fillsPlaceholdersAndFormFieldsAndSendsThem() throws Exception {
        List<String> seen = new ArrayList<String>();
        // Port 0 lets the system choose a free port. The handler adds one line per request to seen
        // (method, raw path, raw query and body) and answers paths that contain "absent" with 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read as ISO-8859-1 so every byte stays one character in the recorded
            // line.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + "?"
                    + exchange.getRequestURI().getRawQuery() + " " + body);
            byte[] page = "<title>Compte</title>café".getBytes(StandardCharsets.ISO_8859_1);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=ISO-8859-1");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().contains("absent") ? 404 : 200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            ProcessResult get = new ProcessResult();
            // %p takes "dir/sub" with its slash kept. %1 takes the second value encoded as UTF-8,
            // with its "&start=10" left raw. %2 has no value and comes out empty.
            get.apply(base + "/%p/recherche?q=%1&page=%2", null, "x4", Arrays.asList("%p", "%1", "%2"),
                    new String[] { "dir/sub", "crème brûlée&start=10" }, "t", "UTF-8");
            assertEquals("GET /dir/sub/recherche?q=cr%C3%A8me+br%C3%BBl%C3%A9e&start=10&page= ", seen.get(0));
            // The server sends ISO-8859-1, but the request named UTF-8, so the é byte decodes to
            // U+FFFD.
            assertEquals("<title>Compte</title>caf\uFFFD", get.pageText);
            // With no form fields added, the page URL is the request URL.
            assertEquals(get.options.url, get.options.pageUrl);

            ProcessResult form = new ProcessResult();
            // Field names without "=" take the values in order ("ville" gets an empty one),
            // "pays=France" is sent as written, and mode "x1" appends them as a query string.
            form.apply(base + "/form", null, "x1", Arrays.asList("nom", "ville", "pays=France"),
                    new String[] { "Gare de Lyon" }, "t", null);
            assertEquals("GET /form?nom=Gare+de+Lyon&ville=&pays=France ", seen.get(1));
            assertEquals(base + "/form?nom=Gare+de+Lyon&ville=&pays=France", form.options.pageUrl);
            // With a null charset the page's declared ISO-8859-1 is used, so é comes through.
            assertEquals("<title>Compte</title>café", form.pageText);

            ProcessResult post = new ProcessResult();
            // Mode "x5" sends the fields as a POST body; the URL has no query, so the handler
            // records "?null".
            post.apply(base + "/login", "%n", "x5", Arrays.asList("name", "pass", "form_id=login"),
                    new String[] { "anne", "s3cret" }, "t", "ISO-8859-1");
            assertEquals("POST /login?null name=anne&pass=s3cret&form_id=login", seen.get(2));
            // The summary holds the text of the page's title element.
            assertEquals("Compte", post.summary);

            ProcessResult pairs = new ProcessResult();
            // In mode "x2" the values array holds alternating names and values, posted as
            // medic=doli and sel=%2312, with "#" percent-encoded.
            pairs.apply(base + "/moteur", null, "x2", Arrays.asList("medic"),
                    new String[] { "medic", "doli", "sel", "#12" }, "t", "ISO-8859-1");
            assertEquals("POST /moteur?null medic=doli&sel=%2312", seen.get(3));

            ProcessResult missing = new ProcessResult();
            // A 404 reply leaves pageText null.
            missing.apply(base + "/absent", null, "x4", null, null, "t", null);
            assertNull(missing.pageText);
        }
        finally {
            server.stop(0);
        }
    }

    @Test
    void collectsTheLinksThatPassTheFilters() {
        // Five anchors: the second is excluded by "/user:", the third repeats the first, and the
        // fifth has no href. That leaves two links, as the assertions below expect.
        HtmlCursor cursor = new HtmlCursor("<a href=\"/a\">Premier <b>lien</b></a> <a href=\"/user:x\">Compte</a>"
                + "<a href=\"/a\">Premier lien</a><a href=\"/c\" title=\"Le titre long\">Ok</a><a name=\"n\">Ancre</a>");
        cursor.addStart("<a ");
        cursor.addEnd("</a>");
        cursor.filterLinks = true;
        cursor.minLength = 2;
        cursor.dropDuplicates = true;
        cursor.excludes = Arrays.asList("/user:");
        cursor.optionalItems = Arrays.asList("title=");
        cursor.sourceLabel = "code";
        List<Link> links = cursor.collectMatches();
        assertEquals(2, links.size());
        // Inner tags are removed from the title, giving "Premier lien".
        assertEquals("Premier lien", links.get(0).title);
        assertEquals("", links.get(0).prefix);
        assertEquals("Le titre long", links.get(1).longTitle);
        // The link carrying the optional "title=" item has its title attribute in longTitle and
        // the sourceLabel plus "$$" as prefix; the first link's prefix stays empty.
        assertEquals("code$$", links.get(1).prefix);
        // Only links whose text contains the required item "/c" are kept.
        cursor.requiredItems = Arrays.asList("/c");
        assertEquals("/c", cursor.collectMatches().get(0).url);
        // A second call on the same cursor still finds the link, so collectMatches can be
        // repeated.
        assertFalse(cursor.collectMatches().isEmpty());
        // attribute also reads values in single quotes.
        assertTrue(HtmlCursor.attribute("<option value='B2'>", "value").equals("B2"));
    }
}
