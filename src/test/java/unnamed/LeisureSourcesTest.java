/*
 * Runs the recipe and audio-book sources through StandIn.localise, reading results with '\r'
 * turned into '\n' and the footer removed. The list tests follow "next page" and "previous page"
 * links by feeding their query back in. The login test relies on the order of its four calls,
 * because the session from a successful login is kept for later requests in the same JVM.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The recipe and audio-book sources, run against the web stand-in (stubs/leisure.py).
 */
class LeisureSourcesTest {

    /** @return the result with its line breaks as "\n" and without the footer */
    private static String localise(String... args) throws Exception {
        // Turning '\r' into '\n' lets the expected strings use one separator, and cutting at the
        // footer line keeps exact comparisons free of it.
        String result = StandIn.localise(args).replace('\r', '\n');
        int footer = result.indexOf("\nBas de page");
        return footer == -1 ? result : result.substring(0, footer);
    }

    private static void assertHas(String text, String... parts) {
        for (String part : parts)
            assertTrue(text.contains(part), () -> "no «" + part + "» in:\n" + text);
    }

    @Test
    void recipeSearchListsTheRecipesAndLeadsToTheNextPage() throws Exception {
        String first = localise("marmiton", "poulet curry");
        assertHas(first, "Marmiton\nListe des recettes sur Marmiton\n"
                + "1 Poulet au curry\nhttp://www.marmiton.org/recettes/recette_poulet-au-curry_12001.aspx\n"
                + "2 Curry de poulet à la noix de coco\n",
                "\nPage suivante\nmarmiton$$poulet+curry&start=10");

        String next = localise("marmiton", "poulet&start=10");
        // From offset 10 the next link points to 20 and the previous link to 0.
        assertHas(next, "1 Poulet vallée d'Auge\n", "Page suivante\nmarmiton$$poulet&start=20\n"
                + "Page précédente\nmarmiton$$poulet&start=0");

        assertHas(localise("marmiton", "soupe de cailloux"), "La liste des recettes n'a pas été localisée");
        // A source that takes one value throws ExpectedValuesException when given two.
        assertEquals("1 Valeur(s) attendue(s)",
                assertThrows(ExpectedValuesException.class, () -> localise("marmiton", "poulet", "curry"))
                        .getMessage());
    }

    @Test
    void recipePageGivesIngredientsAndSteps() throws Exception {
        assertHas(localise("marmitond", "http://www.marmiton.org/recettes/recette_gateau-au-chocolat_12013.aspx"),
                "Gâteau au chocolat\n\n\nIngrédients (pour 4 personnes)\n- 200 g de chocolat noir\n",
                "Préparation de la recette\nÉtape 1 : Fondre le chocolat avec le beurre.\n");
        assertHas(localise("marmitond", "http://www.marmiton.org/recettes/recette_inconnue_99.aspx"),
                "La page n'a pas pu être lue");
    }

    @Test
    void loginChecksThePasswordAndKeepsTheSession() throws Exception {
        // A wrong password leaves the login page, and the variant without credentials also lands
        // there while no session exists.
        assertEquals("Source Eole\nConnexion | Éole", localise("eole0", "marie.dupont", "mauvais"));
        assertEquals("Source Eole\nConnexion | Éole", localise("eole1"));
        assertEquals("Source Eole\nMes informations | Éole", localise("eole0", "marie.dupont", "lecture2024"));
        // the session cookie is kept: the variant now reaches the user's page without a password
        assertEquals("Source Eole\nMes informations | Éole", localise("eole1"));
    }

    @Test
    void bookSearchNumbersBooksWithTheirAuthorsAndPages() throws Exception {
        assertHas(localise("eole", "Verne"), "Source Éole \n5 ouvrages trouvés\n"
                + "1 Vingt mille lieues sous les mers\nhttp://eole.avh.asso.fr/livre/201-vingt-mille-lieues-sous-les-mers\n"
                + "1 Auteur Jules Verne\neole2$$http://eole.avh.asso.fr/auteur/jules-verne\n");

        // An empty query lists every book, ten to a page: entry 10 is shown and entry 11 is not.
        String all = localise("eole", "");
        assertHas(all, "10 Germinal\n", "Page suivante\neole$$!!!!!!!!!!1");
        assertFalse(all.contains("11 "));
        // Feeding the next-page query back gives entries 11 to 14, a previous link and no next
        // link, so this is the last page.
        String second = localise("eole", "!!!!!!!!!!1");
        assertHas(second, "11 L'Assommoir\n", "14 Dix petits nègres\n", "Page précédente\neole$$!!!!!!!!!!0");
        assertFalse(second.contains("Page suivante"));

        // An author with no books gives the site's no-result message and nothing else.
        assertEquals("Source Éole \nVotre recherche n'a donné aucun résultat", localise("eole", "Proust"));
    }

    @Test
    void bookPageAndAuthorList() throws Exception {
        assertHas(localise("eoled", "http://eole.avh.asso.fr/livre/301-germinal"), "Source Eole\nGerminal\n"
                + "Auteur : Émile Zola\nGenre : Roman\nSupport : Daisy\nDurée : 20 h 30\nRésumé : La grève");
        assertHas(localise("eoled", "http://eole.avh.asso.fr/livre/999-inconnu"), "La page n'a pas pu être lue");

        // The author source's output is compared whole: header, author name, then numbered
        // title/URL pairs.
        assertEquals("Source Éole, ouvrages d'un auteur\nAgatha Christie\n"
                + "1 Le Crime de l'Orient-Express\nhttp://eole.avh.asso.fr/livre/401-le-crime-de-l-orient-express\n"
                + "2 Dix petits nègres\nhttp://eole.avh.asso.fr/livre/402-dix-petits-negres",
                localise("eole2", "http://eole.avh.asso.fr/auteur/agatha-christie"));
        assertHas(localise("eole2", "http://eole.avh.asso.fr/auteur/marcel-proust"), "La page n'a pas pu être lue");
    }
}
