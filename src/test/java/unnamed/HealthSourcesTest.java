/*
 * Runs the medicine-notice and generic-equivalent sources end to end through StandIn.localise. A
 * detail request is chained to a list request by splitting the list on '\r' and passing on the URL
 * or choice line found at a known index. Unknown names are checked for each source's own message.
 * The last test calls the web front end directly after StandIn.start, so it uses the same proxy
 * and trust settings.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import fr.melvanex.localisateur.Localisateur;

/**
 * Medicine notices (Doctissimo, HandicapZero) and generic equivalents (Biogaran Kelmed), through
 * the web stand-in (stubs/health.py). Lines of the "w" output are separated by '\r'.
 */
class HealthSourcesTest {

    /**
     * The prefix shared by the list's detail URLs and the detail requests below.
     */
    private static final String DOCTISSIMO = "http://sante.doctissimo.fr/medicaments/";

    @Test
    void doctissimoListsTheMedicinesThenShowsTheGuidePage() throws Exception {
        String list = StandIn.localise("mds", "doliprane");
        assertTrue(list.startsWith("Doctissimo\rListe des résultats\r1 Doliprane 500 mg, comprimé\r"
                + DOCTISSIMO + "doliprane-500-mg-comprime.htm\r2 Doliprane 1000 mg, comprimé\r"), list);
        assertTrue(list.contains("\r3 Doliprane 2,4 %, suspension buvable\r"), list);

        // Index 0 is the header, 1 the list title, and then title/URL lines alternate, so index 5
        // is the URL of the second entry.
        String url = list.split("\r")[5];
        assertEquals(DOCTISSIMO + "doliprane-1000-mg-comprime.htm", url);
        String guide = StandIn.localise("mdsd", url);
        // Inside the detail text, lines are separated by "\n"; only the header is followed by
        // '\r'.
        assertTrue(guide.startsWith("Doctissimo\rDoliprane 1000 mg, comprimé\r\nSubstance active : Paracétamol"), guide);
        assertTrue(guide.contains("\nPosologie\n"), guide);
        assertTrue(guide.contains("- Adulte et enfant de plus de 50 kg : 1 comprimé par prise"), guide);
        assertTrue(!guide.contains("Nos dossiers") && !guide.contains("Publicité"), guide);

        // A search with no result gives a single "\n"-separated message and no list.
        assertEquals("Doctissimo\nPas de résultat pour cette recherche", StandIn.localise("mds", "zorglub"));
        assertTrue(StandIn.localise("mdsd", DOCTISSIMO + "zorglub.htm")
                .startsWith("Doctissimo\nLa page n'a pas pu être lue"));
    }

    @Test
    void handicapZeroListsTheNoticesThenShowsOne() throws Exception {
        String list = StandIn.localise("mphb", "kardegic");
        assertTrue(list.startsWith("handicapzero.org: notices de médicaments accessibles\rListe des résultats\r"
                + "1 Kardégic 75 mg, poudre pour solution buvable en sachet\r"), list);

        // Index 3 is the URL of the first entry (header, list title, first title, then its URL).
        String notice = StandIn.localise("mphbd", list.split("\r")[3]);
        assertTrue(notice.contains("\nCtrl+T : lance le navigateur internet sur le site HandicapZero"), notice);
        assertTrue(notice.contains("Kardégic 75 mg, poudre pour solution buvable en sachet\r"
                + "Acétylsalicylate de lysine - Sanofi Aventis France\r"
                + "##1. QU'EST-CE QUE KARDÉGIC 75 mg ET DANS QUELS CAS EST-IL UTILISÉ ?\r"), notice);
        assertTrue(notice.contains("##5. COMMENT CONSERVER KARDÉGIC 75 mg ?\r"), notice);
        assertTrue(notice.contains("Ctrl+T : Ouvre le navigateur sur la page"), notice);
        assertTrue(!notice.contains("Commander"), notice);

        // The same list-then-detail chain for a one-word name, checking the storage section's
        // wording.
        String oneWord = StandIn.localise("mphbd", StandIn.localise("mphb", "spasfon").split("\r")[3]);
        assertTrue(oneWord.contains("##5. COMMENT CONSERVER SPASFON ?\rA conserver à l'abri de l'humidité.\r"), oneWord);

        assertTrue(StandIn.localise("mphb", "zorglub")
                .contains("\rLa liste des résultats n'a pas été localisée"));
    }

    @Test
    void biogaranGivesTheGenericOrOffersTheChoices() throws Exception {
        String generic = StandIn.localise("mb", "spasfon");
        assertTrue(generic.startsWith("Biogaran\rVotre recherche Kelmed : SPASFON, COMPRIMÉ ENROBÉ\r"), generic);
        assertTrue(generic.contains("Il existe des équivalents génériques Biogaran :\r"
                + "Phloroglucinol Biogaran 80 mg, comprimé orodispersible\r"), generic);

        String choices = StandIn.localise("mb", "doliprane");
        assertTrue(choices.startsWith("Biogaran\r*\rPlusieurs choix possibles, utilisez La touche Entrer sur le"
                + " votre choix\r*\r-- Choisissez --\r*\rDoliprane 500 mg, comprimé\r"
                + "medic!!doliprane!!specialite!!#3400934998331\rDoliprane 1000 mg, comprimé\r"), choices);
        // Lines run header, "*", message, "*", "-- Choisissez --", "*", then title/choice-line
        // pairs, so index 9 is the second choice line.
        String line = choices.split("\r")[9];
        assertEquals("medic!!doliprane!!specialite!!#3400935955838", line);
        // Passing a "!!"-separated choice line back as the query selects that entry directly.
        String chosen = StandIn.localise("mb", line);
        assertTrue(chosen.startsWith("Biogaran\rVotre recherche Kelmed : DOLIPRANE 1000 MG, COMPRIMÉ\r"), chosen);
        assertTrue(chosen.contains("\rParacétamol Biogaran 1 g, comprimé\r"), chosen);

        assertEquals("Biogaran\nLe médicament dont vous venez de saisir le nom n'a pas d'équivallent générique"
                + " répertorié dans notre base, à ce jour", StandIn.localise("mb", "kardegic"));
        assertTrue(StandIn.localise("mb", "zorglub").startsWith(
                "Biogaran\rLe nom que vous venez de saisir n'est pas reconnu, vérifiez l'orthographe"));
    }

    @Test
    void webFrontEndGetsTheSameListUnstripped() throws Exception {
        // Localisateur.run does not go through StandIn.localise, so start is called first to set
        // up the proxy and trust store.
        StandIn.start();
        String html = new Localisateur().run(new String[] { "mds", "spasfon" });
        assertTrue(html.startsWith("Doctissimo\rListe des résultats\r1 Spasfon, comprimé enrobé\r"
                + DOCTISSIMO + "spasfon-comprime-enrobe.htm\r"), html);
    }
}
