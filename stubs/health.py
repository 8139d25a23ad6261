"""Stand-in for the health sites (stubs/, not part of the program).

Answers for sante.doctissimo.fr (medicine search and guide pages), www.handicapzero.org (https:
accessible notices, search and notice pages) and www.biogaran.fr (Kelmed generic-equivalent
search, a form POST). Every page is built from the small data set below and from the request.
"""
import html
import unicodedata

from web import Response, redirect, not_found

# slug, name, active substance, laboratory, CIP code, Biogaran generics,
# notice: indications, dosage, contraindications, side effects, storage
MEDICINES = [
    ('doliprane-500-mg-comprime', 'Doliprane 500 mg, comprimé', 'Paracétamol', 'Sanofi Aventis France',
     '3400934998331', ['Paracétamol Biogaran 500 mg, comprimé'],
     ['Traitement symptomatique des douleurs d\'intensité légère à modérée et/ou des états fébriles.',
      'Adulte et enfant de plus de 27 kg : 1 à 2 comprimés par prise, à renouveler au bout de 4 heures minimum.',
      'Insuffisance hépatocellulaire. Allergie au paracétamol.',
      'Rares réactions allergiques : éruption cutanée, urticaire.',
      'A conserver à une température ne dépassant pas 30 °C.']),
    ('doliprane-1000-mg-comprime', 'Doliprane 1000 mg, comprimé', 'Paracétamol', 'Sanofi Aventis France',
     '3400935955838', ['Paracétamol Biogaran 1 g, comprimé'],
     ['Traitement symptomatique des douleurs d\'intensité légère à modérée et/ou des états fébriles.',
      'Adulte et enfant de plus de 50 kg : 1 comprimé par prise, à renouveler au bout de 4 heures minimum.',
      'Insuffisance hépatocellulaire. Enfant de moins de 50 kg.',
      'Rares réactions allergiques ; exceptionnellement, baisse des plaquettes.',
      'Pas de précautions particulières de conservation.']),
    ('doliprane-2-4-suspension-buvable', 'Doliprane 2,4 %, suspension buvable', 'Paracétamol',
     'Sanofi Aventis France', '3400933384395', [],
     ['Traitement symptomatique de la fièvre et des douleurs de l\'enfant de 3 à 26 kg.',
      'Une dose-poids de 15 mg/kg par prise, toutes les 6 heures, au moyen de la pipette graduée.',
      'Insuffisance hépatocellulaire. Intolérance au fructose.',
      'Rares réactions allergiques : éruption cutanée, urticaire.',
      'Après ouverture, le flacon se conserve 6 mois.']),
    ('spasfon-comprime-enrobe', 'Spasfon, comprimé enrobé', 'Phloroglucinol', 'Teva Santé',
     '3400932640799', ['Phloroglucinol Biogaran 80 mg, comprimé orodispersible'],
     ['Traitement des douleurs spasmodiques de l\'intestin, des voies biliaires et de l\'utérus.',
      'Adulte : 2 comprimés au moment de la crise, à renouveler en cas de spasmes importants.',
      'Allergie au phloroglucinol.',
      'Réactions cutanées allergiques exceptionnelles.',
      'A conserver à l\'abri de l\'humidité.']),
    ('kardegic-75-mg-poudre', 'Kardégic 75 mg, poudre pour solution buvable en sachet',
     'Acétylsalicylate de lysine', 'Sanofi Aventis France', '3400933367619', [],
     ['Prévention des accidents cardiovasculaires après un premier accident.',
      'Un sachet par jour, dissous dans un verre d\'eau.',
      'Ulcère de l\'estomac en évolution. Maladie hémorragique.',
      'Saignements, troubles digestifs, bourdonnements d\'oreille.',
      'A conserver à une température ne dépassant pas 25 °C.']),
]

HEADINGS = ['Indications', 'Posologie', 'Contre-indications', 'Effets indésirables', 'Conservation']


def plain(text):
    """Lower case, without accents: the sites' name matching."""
    text = unicodedata.normalize('NFD', text.lower())
    return ''.join(c for c in text if not unicodedata.combining(c)).strip()


def search(name):
    """The medicines whose name holds every word of the query; none for an empty query."""
    words = plain(name).replace(',', ' ').split()
    if not words:
        return []
    return [m for m in MEDICINES if all(w in plain(m[1]) for w in words)]


def by_slug(slug):
    return next((m for m in MEDICINES if m[0] == slug), None)


def esc(text):
    return html.escape(text, quote=False)


# --- sante.doctissimo.fr (ISO-8859-1) ---

DOC_TOP = ('<html><head><title>%s - Doctissimo</title></head>\n<body>\n<div id="menu">'
           '<a href="/">Santé</a> | <a href="/medicaments/recherche-medicament.htm">Guide des médicaments</a>'
           ' | <a href="/forum/">Forums</a></div>\n')
DOC_END = '<div id="pied" class="clear">Doctissimo - Tous droits réservés</div>\n</body></html>'


def doctissimo(req):
    if req.path == '/medicaments/recherche-medicament.htm':
        name = req.query('utf-8').get('search', '')
        found = search(name)
        page = DOC_TOP % 'Recherche de médicaments' + '<h1>Recherche de médicaments</h1>\n'
        if not found:
            page += '<p>Pas de résultat pour cette recherche : « %s ».</p>\n' % esc(name) + DOC_END
            return Response(page, charset='iso-8859-1')
        page += ('<p>%d médicament(s) correspondant à votre recherche « %s »</p>\n'
                 '<table class="tri"><tr><td>Trier par : nom | laboratoire</td></tr></table>\n'
                 '<table class="resultats">\n' % (len(found), esc(name)))
        for m in found:
            page += ('<tr><td><a href="/medicaments/%s.htm">%s</a></td><td>%s - %s</td></tr>\n'
                     % (m[0], esc(m[1]), esc(m[2]), esc(m[3])))
        page += '</table>\n' + DOC_END
        return Response(page, charset='iso-8859-1')
    if req.path.startswith('/medicaments/') and req.path.endswith('.htm'):
        m = by_slug(req.path[len('/medicaments/'):-4])
        if m is None:
            return not_found()
        page = DOC_TOP % esc(m[1]) + '<div class="bandeau">Guide des médicaments</div>\n'
        page += '<h1>%s</h1>\n<table class="fiche">\n' % esc(m[1])
        page += ('<tr><td>Substance active :</td><td>%s</td></tr>\n<tr><td>Laboratoire :</td><td>%s</td></tr>\n'
                 '<tr><td>Générique :</td><td>%s</td></tr>\n</table>\n'
                 % (esc(m[2]), esc(m[3]), 'oui' if m[5] else 'non'))
        for heading, text in zip(HEADINGS, m[6]):
            page += '<p><U>%s</U></p>\n<p>&bull; %s</p>\n' % (heading, esc(text))
        page += ('<div class="pub" style="display:none">Publicité</div>\n'
                 '<h3>Nos dossiers</h3><a href="/dossiers/douleur.htm">La douleur</a>\n' + DOC_END)
        return Response(page, charset='iso-8859-1')
    return not_found()


# --- www.handicapzero.org (https, UTF-8) ---

HZ_BASE = '/sante/notices-de-medicaments-accessibles/'
HZ_TOP = ('<!DOCTYPE html>\n<html lang="fr"><head><title>%s - HandicapZéro</title></head>\n<body>\n'
          '<header><nav><a href="/">Accueil</a> <a href="/sante/">Santé</a> '
          '<a href="%s">Notices de médicaments</a></nav></header>\n<main>\n' % ('%s', HZ_BASE))
HZ_END = '</main>\n<footer><a href="/contact/">Contact</a></footer>\n</body></html>'


def handicapzero(req):
    if req.scheme != 'https':
        return redirect('https://www.handicapzero.org' + req.path)
    if req.path == HZ_BASE + 'resultats-de-la-recherche/':
        name = req.query('utf-8').get('motcle', '')
        found = search(name)
        page = HZ_TOP % 'Résultats de la recherche' + '<section class="resultats">\n'
        page += ('<h1>Résultats de la recherche</h1>\n<p>%d notice(s) correspondent à votre recherche « %s »</p>\n'
                 % (len(found), esc(name)))
        if found:
            page += '<ul>\n' + ''.join(
                '<li><a href="%snotice/%s/" title="Cliquez pour lire la notice">%s</a> (%s)</li>\n'
                % (HZ_BASE, m[0], esc(m[1]), esc(m[2])) for m in found) + '</ul>\n'
        else:
            page += '<p>Vérifiez l\'orthographe du nom du médicament.</p>\n'
        return Response(page + '</section>\n' + HZ_END)
    if req.path.startswith(HZ_BASE + 'notice/'):
        m = by_slug(req.path[len(HZ_BASE + 'notice/'):].strip('/'))
        if m is None:
            return not_found()
        first, space, rest = m[1].split(',')[0].partition(' ')
        name = first.upper() + space + rest
        titles = ['QU\'EST-CE QUE %s ET DANS QUELS CAS EST-IL UTILISÉ ?',
                  'COMMENT PRENDRE %s ?', 'QUELLES SONT LES INFORMATIONS À CONNAÎTRE AVANT DE PRENDRE %s ?',
                  'QUELS SONT LES EFFETS INDÉSIRABLES ÉVENTUELS ?', 'COMMENT CONSERVER %s ?']
        page = HZ_TOP % esc(m[1]) + '<h1>Notice accessible</h1>\n<div id="resultat-notice">\n'
        page += '<h2>%s</h2>\n<p>%s - %s</p>\n' % (esc(m[1]), esc(m[2]), esc(m[3]))
        for i, (title, text) in enumerate(zip(titles, m[6])):
            page += '<DIV><B>%d. %s</B></DIV>\n<DIV>%s</DIV>\n' % (i + 1, esc(title.replace('%s', name)), esc(text))
        page += ('</div>\n<form action="/sante/edition-adaptee/" method="post"><p>Recevoir l\'édition adaptée '
                 '(gros caractères, braille, audio)</p><input type="submit" value="Commander"></form>\n')
        return Response(page + HZ_END)
    return not_found()


# --- www.biogaran.fr (Kelmed, form POST, ISO-8859-1) ---

BG_TOP = ('<html><head><title>Kelmed - Biogaran</title></head>\n<body>\n<div id="entete">'
          '<a href="/">Biogaran</a> <a href="/kelmed/">Kelmed, trouvez le générique</a></div>\n')
BG_END = '\n<div id="pied">Biogaran, laboratoire de génériques</div>\n</body></html>'


def biogaran(req):
    if req.path != '/kelmed/moteur/':
        return not_found()
    fields = req.fields('iso-8859-1')
    name = fields.get('medic', '')
    code = fields.get('specialite', '').lstrip('#')
    found = [m for m in MEDICINES if m[4] == code] if code else search(name)
    page = BG_TOP
    if not found:
        page += ('<p class="erreur">Le nom que vous venez de saisir n\'est pas reconnu dans notre base. '
                 'Vérifiez l\'orthographe.</p>')
    elif len(found) > 1:
        page += ('<form action="/kelmed/moteur/" method="post"><p>Il existe plusieurs médicaments portant le nom '
                 '« %s », précisez votre choix :</p>\n<input type="hidden" name="medic" value="%s">\n'
                 '<select name="specialite">\n<option value="">-- Choisissez --</option>\n' % (esc(name), esc(name)))
        page += ''.join('<option value="%s">%s</option>\n' % (m[4], esc(m[1])) for m in found)
        page += '</select>\n<input type="submit" value="Valider"></form>'
    else:
        m = found[0]
        page += '<h2>Votre recherche Kelmed : %s</h2>\n' % esc(m[1].upper())
        page += '<a href="/kelmed/">[modifier mes critères]</a> <a href="javascript:print()">Imprimer</a>\n'
        page += '<p>Substance active : %s<br />Laboratoire : %s</p>\n' % (esc(m[2]), esc(m[3]))
        if m[5]:
            page += '<p>Il existe des équivalents génériques Biogaran :</p>\n' + ''.join(
                '<span class="generique">%s</span>' % esc(g) for g in m[5])
        else:
            page += ('<p>Le médicament dont vous venez de saisir le nom n\'a pas d\'équivalent générique '
                     'répertorié dans notre base, à ce jour.</p>')
    return Response(page + BG_END, charset='iso-8859-1')


HOSTS = {
    'sante.doctissimo.fr': doctissimo,
    'www.handicapzero.org': handicapzero,
    'www.biogaran.fr': biogaran,
}
