"""Stand-in for the web search API (ajax.googleapis.com) and the science news site
(www.futura-sciences.com), loaded by web.py.

The search answers /ajax/services/search/web?v=1.0&start=K&q=WORDS with the JSON answer of the
search API in UTF-8, a hit a line (markup characters escaped as \\uXXXX), four hits a page,
taken from PAGES: a page matches when every word of the query is in its title or snippet. The
news site serves the articles of ARTICLES, one page per /page/N/ (page 1 also at the bare
address), with the page counter <span class="compteur">N/M</span>; any other address gets the
site's 404 page.
"""
import html
import json
import re
import unicodedata
import urllib.parse

from web import Response, not_found

# title, address, snippet
PAGES = [
    ('Le chat noir | Wikipédia', 'http://fr.wikipedia.org/wiki/Chat_noir',
     'Le <b>chat noir</b> est un chat domestique au pelage entièrement noir, porte-bonheur ou malheur selon les pays.'),
    ('Adopter un chat : conseils pratiques', 'http://www.animaux-maison.fr/chat/adopter.html',
     'Avant d\'adopter un <b>chat</b>, préparez son coin, sa litière et prévoyez une visite chez le vétérinaire.'),
    ('Le Chat Noir, cabaret de Montmartre', 'http://www.paris-histoire.fr/cabaret-chat-noir',
     'Fondé en 1881 par Rodolphe Salis, le cabaret du <b>Chat Noir</b> réunissait poètes et chansonniers.'),
    ('Nourrir son chat &amp; son chaton', 'http://www.animaux-maison.fr/chat/nourriture.html',
     'Croquettes, pâtée : quelle alimentation pour un <b>chat</b> adulte ou un chaton ?'),
    ('Les races de chat', 'http://www.animaux-maison.fr/chat/races.html',
     'Du siamois au maine coon, les races de <b>chat</b> les plus répandues en France.'),
    ('Éclipse de Lune : les prochaines dates', 'http://www.ciel-et-espace.fr/eclipse-lune',
     'Calendrier des éclipses de <b>Lune</b> visibles depuis la France.'),
    ('Observer la Lune aux jumelles', 'http://www.astronomie-pratique.fr/lune-jumelles',
     'Cratères, mers et montagnes : ce que l\'on voit de la <b>Lune</b> avec de simples jumelles.'),
]

# slug, rubric, title, byline, [pages of paragraphs]
ARTICLES = [
    ('mars-eau-liquide_23145', 'astronomie', 'De l\'eau liquide sous la glace de Mars ?',
     'Par Claire Dubois, Futura-Sciences, le 12 mars 2010',
     [['Les mesures du radar de la sonde européenne laissent penser qu\'un lac d\'eau salée se cache sous le pôle sud de Mars.',
       'Le signal réfléchi est bien plus fort que celui de la glace qui l\'entoure.'],
      ['Pour rester liquide à cette température, l\'eau doit être très chargée en sels.',
       'Les chercheurs évoquent des perchlorates, déjà observés par l\'atterrisseur Phoenix.'],
      ['D\'autres passages de la sonde devront confirmer la découverte.',
       'Une eau liquide, même salée, relancerait la question de la vie sur Mars.']]),
    ('abeilles-declin_23210', 'environnement', 'Pourquoi les abeilles disparaissent',
     'Par Marc Leroy, Futura-Sciences, le 2 avril 2010',
     [['Depuis quinze ans, les apiculteurs perdent chaque hiver une part croissante de leurs colonies.',
       'Aucune cause unique n\'explique à elle seule ce déclin.'],
      ['Pesticides, parasites comme le varroa et manque de fleurs s\'additionnent.',
       'Les chercheurs parlent d\'un « cocktail » de facteurs.']]),
    ('volcan-islande_23305', 'geologie', 'Le volcan islandais se calme',
     'Par Julie Petit, Futura-Sciences, le 20 mai 2010',
     [['L\'éruption qui a bloqué le trafic aérien européen faiblit depuis une semaine.',
       'Le panache de cendres ne dépasse plus trois kilomètres d\'altitude.']]),
]

SITE = 'www.futura-sciences.com'


def fold(text):
    """Lower case without accents, for matching."""
    text = unicodedata.normalize('NFD', html.unescape(text).lower())
    return ''.join(c for c in text if not unicodedata.combining(c))


def search_api(req):
    if req.path != '/ajax/services/search/web':
        return not_found()
    query = req.query()
    words = fold(query.get('q', '')).split()
    try:
        start = int(query.get('start', '0'))
    except ValueError:
        start = -1
    if not words:
        answer = {'responseData': None, 'responseDetails': 'invalid query', 'responseStatus': 400}
    else:
        hits = [p for p in PAGES if all(w in fold(p[0] + ' ' + p[2]) for w in words)]
        if start < 0 or (hits and start >= len(hits)) or start >= 64:
            answer = {'responseData': None, 'responseDetails': 'out of range start',
                      'responseStatus': 400}
        else:
            bold = re.compile('(%s)' % '|'.join(map(re.escape, query['q'].split())), re.I)
            results = [{'GsearchResultClass': 'GwebSearch', 'unescapedUrl': url, 'url': url,
                        'visibleUrl': url.split('/')[2], 'title': bold.sub(r'<b>\1</b>', title),
                        'titleNoFormatting': title, 'content': snippet}
                       for title, url, snippet in hits[start:start + 4]]
            cursor = {} if not hits else {
                'resultCount': str(len(hits)), 'estimatedResultCount': str(len(hits)),
                'pages': [{'start': str(i), 'label': i // 4 + 1} for i in range(0, len(hits), 4)],
                'currentPageIndex': start // 4,
                'moreResultsUrl': 'http://www.google.com/search?oe=utf8&ie=utf8&source=uds&start=%d&hl=fr&q=%s'
                                  % (start, urllib.parse.quote_plus(query.get('q', '')))}
            answer = {'responseData': {'results': results, 'cursor': cursor},
                      'responseDetails': None, 'responseStatus': 200}
    text = json.dumps(answer, ensure_ascii=False).replace('}, {', '},\n{')
    for c in '<>=&\'':
        text = text.replace(c, '\\u%04x' % ord(c))
    return Response(text + '\n', content_type='text/javascript')


def article_page(title, byline, paragraphs, page, count, base):
    nav = ''
    if count > 1:
        nav = ('<div class="ficheprevnext noprint">%s <span class="compteur">%d/%d</span> %s</div>'
               % ('<a href="%spage/%d/">Page précédente</a>' % (base, page - 1) if page > 1 else '',
                  page, count,
                  '<a href="%spage/%d/">Page suivante</a>' % (base, page + 1) if page < count else ''))
    body = '\n'.join('<p class="bodytext">%s</p>' % html.escape(p, False) for p in paragraphs)
    return ('<html><head><title>%s - Futura-Sciences</title>\n'
            '<script type="text/javascript">var rubrique = "news";</script></head>\n<body>\n'
            '<div id="menu"><a href="/">Accueil</a> <a href="/fr/news/">Actualités</a></div>\n'
            '<div class="social"><a href="#">Partager</a></div>\n'
            '<h1>%s</h1>\n<p class="bodytext auteur">%s</p>\n%s\n'
            '<div class="social"><a href="#">Partager sur Facebook</a> <a href="#">Envoyer à un ami</a></div>\n'
            '%s\n<div id="pied">© Futura-Sciences 2001-2010</div>\n</body></html>\n'
            % (html.escape(title, False), html.escape(title, False), html.escape(byline, False), body, nav))


def news_site(req):
    parts = [p for p in req.path.split('/') if p]
    page = 1
    if len(parts) >= 2 and parts[-2] == 'page':
        if not parts[-1].isdigit():
            parts = []
        else:
            page = int(parts[-1])
            parts = parts[:-2]
    for slug, rubric, title, byline, pages in ARTICLES:
        if parts == ['fr', 'news', 't', rubric, 'd', slug] and 1 <= page <= len(pages):
            base = '/fr/news/t/%s/d/%s/' % (rubric, slug)
            return Response(article_page(title, byline, pages[page - 1], page, len(pages), base))
    return Response('<html><head><title>Page introuvable - Futura-Sciences</title></head><body>'
                    '<h1>Page introuvable</h1><p>La page demandée n\'existe pas ou a été déplacée.</p>'
                    '</body></html>', 404)


HOSTS = {'ajax.googleapis.com': search_api, SITE: news_site}
