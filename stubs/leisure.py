"""Stand-in for the recipe site (www.marmiton.org) and the audio-book library (eole.avh.asso.fr).

Pages are built from the small data sets below and from the request: the recipe search lists the
recipes whose title or ingredients hold every word asked (ten a page, `start=` offset), the
library's advanced search filters its books by author, title, summary, genre and support (ten a
page, `page=` from 0), each book and each author has its page, and the sign-in (https) checks a
name and password from USERS and keeps a session cookie.
"""
import html
import re
import secrets
import unicodedata
import urllib.parse

from web import Response, redirect, not_found


def esc(text):
    """Text put in a page, apostrophes and quotes left as the sites write them."""
    return html.escape(text, False)

# --- www.marmiton.org -------------------------------------------------------------------------

# (id, title, ingredients, steps)
RECIPES = [
    (12001, 'Poulet au curry', ['4 blancs de poulet', '1 oignon', '2 c. à soupe de curry', '20 cl de crème fraîche'],
     ['Couper le poulet en dés.', "Faire revenir l'oignon émincé, ajouter le poulet et le curry.", 'Verser la crème et laisser mijoter 20 minutes.']),
    (12002, 'Poulet basquaise', ['1 poulet découpé', '3 poivrons', '4 tomates', '1 oignon'],
     ['Dorer les morceaux de poulet.', 'Ajouter les poivrons, les tomates et l\'oignon.', 'Cuire 45 minutes à couvert.']),
    (12003, 'Poulet rôti au four', ['1 poulet fermier', '50 g de beurre', 'thym', 'sel, poivre'],
     ['Beurrer le poulet et le saler.', 'Enfourner 1 h 15 à 200 °C en arrosant souvent.']),
    (12004, 'Poulet aux champignons', ['4 cuisses de poulet', '300 g de champignons', '20 cl de crème'],
     ['Dorer les cuisses.', 'Ajouter les champignons puis la crème, cuire 30 minutes.']),
    (12005, 'Curry de poulet à la noix de coco', ['600 g de poulet', '40 cl de lait de coco', '1 c. à soupe de curry'],
     ['Saisir le poulet.', 'Ajouter le curry et le lait de coco, mijoter 25 minutes.']),
    (12006, 'Poulet au citron', ['4 blancs de poulet', '2 citrons', "huile d'olive"],
     ['Mariner le poulet dans le jus de citron une heure.', 'Griller 10 minutes de chaque côté.']),
    (12007, 'Poulet à la moutarde', ['4 cuisses de poulet', '3 c. à soupe de moutarde', '20 cl de crème'],
     ['Badigeonner le poulet de moutarde.', 'Cuire 40 minutes au four puis napper de crème.']),
    (12008, 'Salade de poulet', ['2 blancs de poulet cuits', '1 salade verte', '10 tomates cerises'],
     ['Émincer le poulet.', 'Mélanger avec la salade et les tomates, assaisonner.']),
    (12009, 'Poulet au miel', ['4 blancs de poulet', '3 c. à soupe de miel', '2 c. à soupe de sauce soja'],
     ['Mélanger le miel et la sauce soja.', 'Cuire le poulet dans la sauce 15 minutes.']),
    (12010, 'Brochettes de poulet', ['600 g de poulet', '1 poivron', '1 oignon', 'paprika'],
     ['Couper le poulet et les légumes en cubes.', 'Monter les brochettes et griller 12 minutes.']),
    (12011, 'Poulet vallée d\'Auge', ['1 poulet', '4 pommes', '10 cl de calvados', '20 cl de crème'],
     ['Dorer le poulet, flamber au calvados.', 'Ajouter les pommes et la crème, cuire 40 minutes.']),
    (12012, 'Quiche lorraine', ['1 pâte brisée', '200 g de lardons', '3 œufs', '20 cl de crème'],
     ['Étaler la pâte dans un moule.', 'Battre les œufs avec la crème, ajouter les lardons.', 'Cuire 35 minutes à 180 °C.']),
    (12013, 'Gâteau au chocolat', ['200 g de chocolat noir', '150 g de beurre', '4 œufs', '100 g de sucre', '50 g de farine'],
     ['Fondre le chocolat avec le beurre.', 'Ajouter les œufs, le sucre puis la farine.', 'Cuire 25 minutes à 180 °C.']),
    (12014, 'Crêpes faciles', ['250 g de farine', '4 œufs', '50 cl de lait', '1 pincée de sel'],
     ['Mélanger la farine et les œufs, puis le lait peu à peu.', 'Laisser reposer une heure et cuire à la poêle.']),
]


def fold(text):
    """Lower case without accents, for matching."""
    text = unicodedata.normalize('NFD', text.lower())
    return ''.join(c for c in text if not unicodedata.combining(c)).replace('œ', 'oe')


def slug(text):
    return re.sub(r'[^a-z0-9]+', '-', fold(text)).strip('-')


def page(title, body):
    return Response('<!DOCTYPE html>\n<html lang="fr"><head><meta charset="utf-8"><title>%s</title>'
                    '<style>body{font-family:sans-serif}</style></head>\n<body>\n%s\n</body></html>\n'
                    % (esc(title), body))


def recipe_url(recipe):
    return '/recettes/recette_%s_%d.aspx' % (slug(recipe[1]), recipe[0])


def marmiton(req):
    if req.path == '/recettes/recherche.aspx':
        return recipe_search(req.query())
    match = re.match(r'/recettes/recette_[a-z0-9-]+_(\d+)\.aspx$', req.path)
    for recipe in RECIPES if match else []:
        if recipe[0] == int(match.group(1)):
            return recipe_page(recipe)
    return not_found()


def recipe_search(query):
    terms = query.get('aqt', '')
    words = [w for w in re.split(r'[\s+-]+', fold(terms)) if w]
    try:
        start = max(0, int(query.get('start', '0')))
    except ValueError:
        start = 0
    found = [r for r in RECIPES if words and all(w in fold(r[1] + ' ' + ' '.join(r[2])) for w in words)]
    shown = found[start:start + 10]
    head = ('<div id="header"><a href="/">Marmiton</a> <form action="/recettes/recherche.aspx">'
            '<input name="aqt" value="%s"></form></div>\n' % esc(terms))
    if not shown:
        return page('Recherche de recettes : %s - Marmiton' % terms, head +
                    '<div class="m_resultats_liste_recherche">\n<p class="m_aucun_resultat">Désolé, aucune recette '
                    'ne correspond à votre recherche « %s ».</p>\n</div>' % esc(terms))
    items = []
    for recipe in shown:
        items.append('<div class="m_resultat">\n<div class="m_titre_resultat"><a href="%s">%s</a></div>\n'
                     '<div class="m_texte_resultat">Ingrédients : %s</div>\n</div>'
                     % (recipe_url(recipe), esc(recipe[1]), esc(', '.join(recipe[2]))))
    base = '/recettes/recherche.aspx?st=5&amp;aqt=' + urllib.parse.quote_plus(terms)
    pager = []
    if start > 0:
        pager.append('<a href="%s&amp;start=%d">« Précédente</a>' % (base, max(0, start - 10)))
    if start + 10 < len(found):
        pager.append('<a href="%s&amp;start=%d">Suivante »</a>' % (base, start + 10))
    return page('Recherche de recettes : %s - Marmiton' % terms, head +
                '<div class="m_resultats_liste_recherche">\n<p>%d recettes trouvées</p>\n%s\n'
                '<div class="m_pagination">%s</div>\n</div>' % (len(found), '\n'.join(items), ' '.join(pager)))


def recipe_page(recipe):
    ingredients = ''.join('- %s<br/>\n' % esc(i) for i in recipe[2])
    steps = ''.join('<li>Étape %d : %s</li>\n' % (n + 1, esc(s)) for n, s in enumerate(recipe[3]))
    return page('%s - Recette de cuisine Marmiton' % recipe[1],
                '<div id="header"><a href="/">Marmiton</a></div>\n'
                '<div class="m_content_recette_main">\n<h1 class="m_title">%s</h1>\n'
                '<h2>Ingrédients (pour 4 personnes)</h2>\n<p class="m_content_recette_ingredients">\n%s</p>\n'
                '<h2>Préparation de la recette</h2>\n<ol class="m_content_recette_todo">\n%s</ol>\n</div>\n'
                '<div style="clear:both"></div>\n<div id="footer">Marmiton, la cuisine facile</div>'
                % (esc(recipe[1]), ingredients, steps))


# --- eole.avh.asso.fr -------------------------------------------------------------------------

# (id, title, author, genre, support, duration, summary)
BOOKS = [
    (101, 'Les Misérables', 'Victor Hugo', 'Roman', 'Daisy', '48 h 10', "Le destin de Jean Valjean, ancien forçat, dans la France du XIXe siècle."),
    (102, 'Notre-Dame de Paris', 'Victor Hugo', 'Roman', 'MP3', '19 h 40', "Esmeralda, Quasimodo et Frollo autour de la cathédrale en 1482."),
    (103, 'Les Contemplations', 'Victor Hugo', 'Poésie', 'Daisy', '9 h 05', "Recueil de poèmes sur l'amour, la mort et le souvenir de Léopoldine."),
    (104, 'Le Dernier Jour d\'un condamné', 'Victor Hugo', 'Roman', 'MP3', '2 h 50', "Le journal d'un condamné à mort, plaidoyer contre la peine capitale."),
    (201, 'Vingt mille lieues sous les mers', 'Jules Verne', 'Aventure', 'Daisy', '17 h 20', "Le capitaine Nemo et le Nautilus explorent les fonds marins."),
    (202, 'Le Tour du monde en quatre-vingts jours', 'Jules Verne', 'Aventure', 'MP3', '8 h 15', "Phileas Fogg parie qu'il fera le tour du monde en quatre-vingts jours."),
    (203, 'Voyage au centre de la Terre', 'Jules Verne', 'Aventure', 'Daisy', '9 h 30', "Le professeur Lidenbrock descend dans un volcan d'Islande."),
    (204, 'Michel Strogoff', 'Jules Verne', 'Aventure', 'Daisy', '14 h 45', "Un courrier du tsar traverse la Sibérie envahie."),
    (205, "L'Île mystérieuse", 'Jules Verne', 'Aventure', 'MP3', '21 h 00', "Des naufragés bâtissent une colonie sur une île du Pacifique."),
    (301, 'Germinal', 'Émile Zola', 'Roman', 'Daisy', '20 h 30', "La grève des mineurs du Nord, vue par Étienne Lantier."),
    (302, "L'Assommoir", 'Émile Zola', 'Roman', 'MP3', '18 h 10', "Gervaise, blanchisseuse, et les ravages de l'alcool à Paris."),
    (303, 'Au Bonheur des Dames', 'Émile Zola', 'Roman', 'Daisy', '15 h 25', "Un grand magasin parisien et la jeune Denise."),
    (401, 'Le Crime de l\'Orient-Express', 'Agatha Christie', 'Policier', 'Daisy', '6 h 40', "Hercule Poirot enquête sur un meurtre dans un train bloqué par la neige."),
    (402, 'Dix petits nègres', 'Agatha Christie', 'Policier', 'MP3', '6 h 05', "Dix invités sur une île sont tués un à un."),
]

# name: (password, full name, e-mail, preferred support)
USERS = {
    'marie.dupont': ('lecture2024', 'Marie Dupont', 'marie.dupont@exemple.fr', 'Daisy'),
    'jean.martin': ('audio75', 'Jean Martin', 'jean.martin@exemple.fr', 'MP3'),
}
SESSIONS = {}  # cookie value -> user name
COOKIE = 'SESS4f1e2d'


def eole_page(title, body, pager=''):
    return page('%s | Éole' % title, '<div id="header"><a href="/">Éole, la bibliothèque sonore de l\'AVH</a> '
                '<a href="/user">Mon compte</a></div>\n<section id="main-content">\n<h1 id="page-title">%s</h1>\n'
                '%s\n%s</section>\n<div id="footer">Association Valentin Haüy</div>' % (esc(title), body, pager))


def book_url(book):
    return '/livre/%d-%s' % (book[0], slug(book[1]))


def author_url(author):
    return '/auteur/' + slug(author)


def book_item(book):
    return ('<li class="search-result"><h3><a href="%s">%s</a></h3>\n<div class="auteur">de <a href="%s">%s</a></div>\n'
            '<div class="actions"><a href="/panier/ajouter/%d">Ajouter à mon panier</a> '
            '<a href="/livre/%d/telecharger">Télécharger le livre</a></div></li>'
            % (book_url(book), esc(book[1]), author_url(book[2]), esc(book[2]), book[0], book[0]))


def pager(path, query, number, found):
    """The site's pager: ten books a page, `page=` counted from 0."""
    links = []
    if number > 0:
        links.append('<li class="pager-previous"><a href="%s?%s">‹ précédent</a></li>'
                     % (path, esc(urllib.parse.urlencode(dict(query, page=number - 1)))))
    if (number + 1) * 10 < found:
        links.append('<li class="pager-next"><a title="Aller à la page suivante" href="%s?%s">suivant ›</a></li>'
                     % (path, esc(urllib.parse.urlencode(dict(query, page=number + 1)))))
    return '<div class="item-list"><ul class="pager">%s</ul></div>\n' % ''.join(links) if links else ''


def page_number(query):
    try:
        return max(0, int(query.get('page') or 0))
    except ValueError:
        return 0


def eole(req):
    query = req.query()
    if req.path == '/avh/search/audio/advanced':
        return book_search(query)
    if req.path == '/user/login':
        return login(req)
    if req.path == '/node/19127':
        return account(req)
    match = re.match(r'/livre/(\d+)', req.path)
    for book in BOOKS if match else []:
        if book[0] == int(match.group(1)) and req.path == book_url(book):
            return book_page(book)
    for author in sorted(set(b[2] for b in BOOKS)):
        if req.path == author_url(author):
            books = [b for b in BOOKS if b[2] == author]
            number = page_number(query)
            return eole_page(author, '<div class="view-content"><ol>\n%s\n</ol></div>'
                             % '\n'.join(book_item(b) for b in books[number * 10:number * 10 + 10]),
                             pager(req.path, {}, number, len(books)))
    return not_found()


def book_search(query):
    wanted = [(2, 'basic[author][search]'), (1, 'basic[title][search]'), (6, 'basic[resume][search]')]
    filters = [(3, 'basic[genre][filter]'), (4, 'basic[support][filter]')]
    found = [b for b in BOOKS
             if all(all(w in fold(b[i]) for w in fold(query.get(k, '')).split()) for i, k in wanted)
             and all(not query.get(k) or fold(query[k]) == fold(b[i]) for i, k in filters)]
    number = page_number(query)
    shown = found[number * 10:number * 10 + 10]
    form = '<form action="/avh/search/audio/advanced" id="avh-search-form"><input name="basic[author][search]"></form>'
    if not shown:
        return eole_page('Recherche avancée', form + '\n<div id="avh-search-results">\n'
                         "<p>Votre recherche n'a donné aucun résultat.</p>\n</div>")
    return eole_page('Recherche avancée', form + '\n<div id="avh-search-results">\n<p>%d %s</p>\n'
                     '<ol class="search-results">\n%s\n</ol>\n</div>'
                     % (len(found), 'ouvrages trouvés' if len(found) > 1 else 'ouvrage trouvé',
                        '\n'.join(book_item(b) for b in shown)),
                     pager('/avh/search/audio/advanced', query, number, len(found)))


def book_page(book):
    return eole_page(book[1], '<div class="field">Auteur : <a href="%s">%s</a></div>\n<div class="field">Genre : %s</div>\n'
                     '<div class="field">Support : %s</div>\n<div class="field">Durée : %s</div>\n'
                     '<div class="field">Résumé : %s</div>\n<div class="actions"><a href="/panier/ajouter/%d">Ajouter à mon panier</a> '
                     '<a href="/livre/%d/telecharger">Télécharger le livre</a></div>'
                     % (author_url(book[2]), esc(book[2]), book[3], book[4], book[5], esc(book[6]),
                        book[0], book[0]))


def login_form(message=''):
    return eole_page('Connexion', message + '<form action="/user/login?destination=node/19127" method="post" id="user-login">\n'
                     '<label>Nom d\'utilisateur</label> <input name="name">\n<label>Mot de passe</label> '
                     '<input type="password" name="pass">\n<input type="hidden" name="form_id" value="user_login">\n'
                     '<input type="submit" value="Se connecter"></form>')


def login(req):
    destination = 'https://eole.avh.asso.fr/' + req.query().get('destination', 'user')
    if req.scheme != 'https':
        return redirect('https://eole.avh.asso.fr/user/login?' + req.raw_query)
    if req.cookies.get(COOKIE) in SESSIONS:
        return redirect(destination)
    if req.method != 'POST':
        return login_form()
    form = req.form()
    user = USERS.get(form.get('name', ''))
    if not form.get('name'):
        return login_form('<div class="messages error">Le champ Nom d\'utilisateur est requis.</div>\n')
    if user is None or user[0] != form.get('pass') or form.get('form_id') != 'user_login':
        return login_form('<div class="messages error">Nom d\'utilisateur ou mot de passe non reconnu.</div>\n')
    token = secrets.token_hex(16)
    SESSIONS[token] = form['name']
    return redirect(destination, [('Set-Cookie', '%s=%s; path=/; secure; HttpOnly' % (COOKIE, token))])


def account(req):
    name = SESSIONS.get(req.cookies.get(COOKIE))
    if name is None:
        return eole_page('Accès refusé', "<p>Vous n'êtes pas autorisé à accéder à cette page.</p>")
    user = USERS[name]
    return eole_page('Mes informations', '<div class="field">Nom : %s</div>\n<div class="field">Courriel : %s</div>\n'
                     '<div class="field">Support préféré : %s</div>' % (esc(user[1]), user[2], user[3]))


HOSTS = {'www.marmiton.org': marmiton, 'eole.avh.asso.fr': eole}
