/*
 * Runs the share-price, bus, metro-route and nearest-metro sources through StandIn.localise with
 * '\r' turned into '\n'. Many tests take a detail argument out of a list result with find's regex
 * group and pass it to the matching detail source. Others build a schedule object directly to
 * check how setUrls replaces the address. Live-looking values such as times and prices are matched
 * by regex rather than compared exactly.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import fr.melvanex.localisateur.Localisateur;

/**
 * Share prices, bus times, metro routes and nearest metro, run against the stand-in sites
 * (stubs/transport.py).
 */
class TransportSourcesTest {

    /** @return the result with its line breaks as "\n" */
    private static String localise(String... args) throws Exception {
        // Unlike the leisure tests, the footer is kept here, which is why some regexes end with
        // "Bas de page.*".
        return StandIn.localise(args).replace("\r", "\n");
    }

    private static void assertHas(String text, String... parts) {
        for (String part : parts)
            assertTrue(text.contains(part), "missing «" + part + "» in:\n" + text);
    }

    /** @return group 1 of the first match of regex in text */
    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(m.find(), "no «" + regex + "» in:\n" + text);
        return m.group(1);
    }

    @Test
    void sharePricesGiveTheLabelledQuoteOfTheRowOnEachPage() throws Exception {
        // The digit after "cac" picks the page and the value picks the row: cac0 with 0 gives page
        // 1/3 and its first row.
        String first = localise("cac0", "0");
        assertTrue(first.matches("(?s)Boursorama, indice SBF120 page 1/3\nACCOR, \\d\\d:\\d\\d:\\d\\d, "
                + "le \\d\\d/\\d\\d/\\d{4}\n[\\d,]+ Dernier cours, Faites Entrer pour rafraichir la valeur\n"
                + "[-+][\\d,]+ % Variation\n[\\d,]+ Ouverture\n[\\d,]+ Plus haut\n[\\d,]+ Plus bas\n"
                + "[-+][\\d,]+ % Variation au 1 janvier\n[\\d ]+ Volume\nBas de page.*"), first);
        assertHas(localise("cac1", "20"), "page 2/3\nL'OREAL, ");
        assertHas(localise("cac2", "34"), "page 3/3\nZODIAC AEROSPACE, ", " Volume\n");
        // no row number: nothing to read
        assertHas(localise("cac0"), "Le texte n'a pas été localisé");
    }

    @Test
    void parisBusLineListsItsStopsThenTheNextPassagesOfOne() throws Exception {
        String line = localise("busratp", "38");
        assertHas(line, "Ligne 38 Gare du Nord - Porte d'Orléans\n",
                "Châtelet, vers Gare du Nord\nB38/chatelet/A\nChâtelet, vers Porte d'Orléans\nB38/chatelet/R\n");
        String next = localise("busratpd", find(line, "Saint-Michel, vers Porte d'Orléans\n(\\S+)\n"));
        assertTrue(next.matches("(?s)RATP - horaires bus\n\nSaint-Michel\nDirection : Porte d'Orléans\n"
                + "Porte d'Orléans \\d+ mn\nPorte d'Orléans \\d+ mn\n.*"), next);
        assertHas(localise("busratp", "91"), "Ligne 91 Montparnasse 2 Gare TGV - Bastille\n");
        assertHas(localise("busratpd", "B91/garedelyon/A"), "Direction : Montparnasse 2 Gare TGV");
        RatpStopSchedule again = new RatpStopSchedule();
        // A second setUrls builds the address from the new value alone; nothing of the first call
        // is kept.
        again.setUrls(new String[] { "B38/chatelet/R" });
        again.setUrls(new String[] { "B91/garedelyon/A" });
        assertEquals("http://www.ratp.fr/horaires/fr/ratp/bus/prochains_passages/PP/B91/garedelyon/A", again.getUrl());
    }

    @Test
    void parisBusMistakesGiveTheirMessages() throws Exception {
        // A well-formed line the site does not know gives the site's message.
        assertHas(localise("busratp", "150"), "Ligne non trouvée, vérifiez le numéro de ligne");
        for (String wrong : new String[] { "9999", "abc" })
            assertEquals("#*Ligne de bus ou de RER inconnue de la RATP",
                    assertThrows(ExpectedValuesException.class, () -> localise("busratp", wrong)).getMessage());
        // the first terminus, towards itself
        assertHas(localise("busratpd", "B38/garedunord/A"), "Cet arrêt n'existe pas.");
    }

    @Test
    void marseilleBusLineListsBothDirectionsThenTheNextPassagesOfAStop() throws Exception {
        String line = localise("busrtm", "21");
        // Header and line title are each followed by a "*" line; detail arguments are site paths
        // with ln, sens and a "+"-encoded stop name.
        assertTrue(line.startsWith("RTMP - horaires bus\n*\nLigne 21 Luminy - Castellane\n*\n"
                + "Castellane, vers Luminy\n/horaires-en-temps-reel-2?ln=21&sens=1&arret=Castellane\n"), line);
        assertHas(line, "Le Prado, vers Castellane\n/horaires-en-temps-reel-2?ln=21&sens=2&arret=Le+Prado\n");
        String next = localise("busrtmd", find(line, "Le Prado, vers Luminy\n(\\S+)\n"));
        assertTrue(next.matches("(?s)RTM - horaires bus\nHoraires en temps réel\nLigne 21, arrêt Le Prado\n"
                + "(21 \\d\\d:\\d\\d Luminy dans \\d+ min\n){3}.*"), next);
        // a lower-case line is put in upper case
        String other = localise("busrtm", "b2");
        assertHas(other, "Ligne B2 Technopôle Château-Gombert - La Rose\n");
        assertHas(localise("busrtmd", find(other, "Technopôle Château-Gombert, vers La Rose\n(\\S+)\n")),
                "arrêt Technopôle Château-Gombert\nB2 ");
        RtmBusSchedule again = new RtmBusSchedule();
        again.setUrls(new String[] { "/horaires-en-temps-reel-2?ln=21&sens=1&arret=Castellane" });
        again.setUrls(new String[] { "/horaires-en-temps-reel-2?ln=B2&sens=1&arret=La+Rose" });
        // The address is the site root plus the latest path, not the first path.
        assertEquals("http://www.rtm.fr/horaires-en-temps-reel-2?ln=B2&sens=1&arret=La+Rose", again.getUrl());
        // the web front end's links carry the whole address as one parameter
        String html = new Localisateur().run(new String[] { "busrtm", "21" });
        assertEquals("/horaires-en-temps-reel-2?ln=21&sens=1&arret=Castellane",
                URLDecoder.decode(find(html, "s=busrtmd&p=([^\"&?]*)\""), StandardCharsets.UTF_8));
    }

    @Test
    void marseilleBusMistakesGiveTheirMessages() throws Exception {
        assertHas(localise("busrtm", "99"), "Ligne non trouvée, vérifiez le numéro de ligne");
        assertHas(localise("busrtmd", "/horaires-en-temps-reel-2?ln=21&sens=1&arret=Luminy"),
                "Cet arrêt n'existe pas.");
        // The detail source takes one value, so two throw ExpectedValuesException.
        assertEquals("1 Valeur(s) attendue(s)",
                assertThrows(ExpectedValuesException.class, () -> localise("busrtmd", "a", "b")).getMessage());
    }

    @Test
    void parisMetroRouteLeadsToItsDetailAndBack() throws Exception {
        String route = localise("mc", "Nation", "Opéra");
        assertHas(route, "De Nation à Opéra\n", "Ligne 1 : de Nation à Châtelet, direction La Défense\n",
                "Pour la description des changements, pressez Ctrl+Entrer\nParcours le plus rapide\n",
                "Parcours avec le moins de correspondances\n");
        // Picks the detail link of the fastest route; its argument carries the route page, then
        // both stations after "!!".
        String detail = find(route, "#dl \\{mc ([^}]*parcours=court[^}]*)\\}");
        assertTrue(detail.endsWith("!!Nation!!Opéra"), detail);
        String steps = localise("mcd", detail);
        // The detail shows a "#ul" back link to the route with both stations, before the numbered
        // steps.
        assertHas(steps, "Parcours le plus rapide : ",
                "#ul {mcd Nation!!Opéra}Pour revenir au parcours, pressez Ctrl+Entrer\nÉtape 1 : ligne 1, ",
                "Étape 2 : ligne 7, direction La Courneuve - 8 Mai 1945\n");
        assertHas(localise("mc", "gare de l'est", "Bercy"), "Ligne 14 : de Châtelet à Bercy, direction Olympiades",
                "!!gare de l'est!!Bercy}");
        // links beyond the last "##" are dropped
        MetroParisSchedule more = new MetroParisSchedule();
        more.sourceUrls = new String[] { "Nation", "Opéra" };
        // parsePage only reads links after the last "##"; of the three that match, a single "#dl"
        // link comes out.
        String links = more.parsePage("##Parcours<a href=\"?parcours=court\">a</a><a href=\"?parcours=court&b\">b</a>"
                + "<a href=\"?parcours=court&c\">c</a>");
        // Splitting with limit -1 keeps trailing empty parts, so the part count minus one is the
        // number of "#dl " occurrences.
        assertEquals(1, links.split("#dl ", -1).length - 1, links);
    }

    @Test
    void lyonMetroRouteLeadsToItsDetailAndBack() throws Exception {
        String route = localise("mcl", "Perrache", "Cuire");
        assertHas(route, "Ligne C : de Hôtel de Ville - Louis Pradel à Cuire, direction Cuire\n");
        // Takes the least-changes route's detail argument from the list and passes it to the
        // detail source.
        String steps = localise("mcld", find(route, "#dl \\{mcl ([^}]*parcours=correspondances[^}]*)\\}"));
        assertHas(steps, "Parcours avec le moins de correspondances : ", "#ul {mcld Perrache!!Cuire}Pour revenir");
        assertHas(localise("mcl", "Vieux Lyon", "Gare Part-Dieu"), "Ligne B : de Saxe - Gambetta à Gare Part-Dieu");
    }

    @Test
    void metroMistakesGiveTheSitesOrTheProgramsMessage() throws Exception {
        // A misspelt station gives the site's message naming the station as typed.
        assertHas(localise("mc", "Natoin", "Opéra"), "La station « Natoin » est inconnue");
        // A detail argument whose route page does not exist gives the program's could-not-be-read
        // message.
        assertHas(localise("mcd", "itineraire.php!!Nation!!Opéra"), "La page n'a pas pu être lue");
    }

    @Test
    void nearestMetroOfAnAddressWithDistances() throws Exception {
        // The address and city are required; a postcode may follow as a third value.
        assertHas(localise("gmm", "10 rue de Rivoli", "Paris"), "Stations de métro les plus proches\n",
                "\nSaint-Paul (ligne 1) : 80 m\nPont Marie (ligne 7) : 320 m\n");
        assertHas(localise("gmm", "2 la Canebière", "Marseille", "13001"), "\nVieux-Port (ligne 1) : 120 m\n");
        // an address the site does not know, or a postcode of another city
        assertHas(localise("gmm", "12 rue Imaginaire", "Paris"), "Aucune adresse trouvée");
        // A postcode that does not belong to the city gives the same no-address message as an
        // unknown street.
        assertHas(localise("gmm", "1 place Bellecour", "Lyon", "75001"), "Aucune adresse trouvée");
    }
}
