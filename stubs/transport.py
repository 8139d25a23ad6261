"""Stand-in for the share price and transport sites (stubs/, not part of the program).

Answers for www.boursorama.com (SBF 120 quote tables, three pages), www.ratp.fr (Paris bus
lines: line search by form POST, next passages at a stop), www.rtm.fr (Marseille bus lines and
next passages), www.metro-connexion.org (metro routes in Paris and Lyon: search by form POST,
route detail pages) and geotact.ouvaton.org (address look-up, nearest metro stations). Every page
is built from the small data set below and from the request.
"""
import datetime
import heapq
import html
import math
import unicodedata
import urllib.parse
import zlib

from web import Response, not_found


def norm(text):
    """Lower case, no accents, letters and digits only: how names are matched."""
    text = unicodedata.normalize('NFKD', text).encode('ascii', 'ignore').decode().lower()
    return ''.join(c for c in text if c.isalnum())


def esc(text):
    return html.escape(text, quote=False)


def page(title, body):
    return '<!DOCTYPE html>\n<html><head><title>%s</title></head>\n<body>\n%s\n</body></html>\n' % (esc(title), body)


# ---------------------------------------------------------------- www.boursorama.com
# The SBF 120 in alphabetical order, split over the three pages of the quote table.
SBF120 = [n.split('|') for n in (
    'ACCOR|ADOCIA|AEROPORTS DE PARIS|AIR FRANCE - KLM|AIR LIQUIDE|AIRBUS GROUP|ALCATEL-LUCENT|ALSTOM|'
    'ALTEN|ALTRAN TECHNOLOGIES|APERAM REG.|ARCELORMITTAL REG|ARKEMA|ATOS|AXA|BIC|BIOMERIEUX|BNP PARIBAS|'
    'BOLLORE|BOUYGUES|BUREAU VERITAS|CAP GEMINI|CARREFOUR|CASINO GUICHARD|CGG|CNP ASSURANCES|COFACE|'
    'CREDIT AGRICOLE SA|DANONE|DASSAULT SYSTEMES|EDENRED|EDF|EIFFAGE|ELIOR|ELIS|ENGIE|ERAMET|'
    'ESSILOR INTERNATIONAL|EULER HERMES GROUP|EURAZEO|EUROFINS SCIENTIFIC|EURONEXT|GEMALTO|SOLVAY|'
    'UNIBAIL-RODAMCO',
    'EUTELSAT COMMUNIC.|FAURECIA|FONCIERE DES REGIONS|GAZTRANS.TECHN.|GECINA NOMINATIF|GENFIT|'
    'GP EUROTUNNEL RGPT|HAVAS|HERMES INTERNATIONAL|ICADE|ILIAD ( FREE )|IMERYS|INGENICO GROUP|'
    'INNATE PHARMA|IPSEN|IPSOS|JCDECAUX SA.|KERING|KLEPIERRE|KORIAN|L\'OREAL|LAFARGEHOLCIM N|'
    'LAGARDERE SCA N|LEGRAND SA|LVMH MOET VUITTON|MAUREL ET PROM|MERCIALYS|METROPOLE TV (M6)|MICHELIN|'
    'MONTUPET|NATIXIS|NEOPOST|NEXANS|NEXITY|NUMERICABLE-SFR|ORANGE|ORPEA|PERNOD RICARD|PEUGEOT|'
    'PLASTIC OMNIUM',
    'PUBLICIS GROUPE|REMY COINTREAU|RENAULT|REXEL|RUBIS|SAFRAN|SAFT|SAINT GOBAIN|SANOFI|'
    'SARTORIUS STED BIO|SCHNEIDER ELECTRIC|SCOR SE|SEB|SES GLOBAL FDR|SOCIETE GENERALE|SODEXO|'
    'SOLOCAL GROUP|SOPRA STERIA GROUP|STMICROELECTRONICS|SUEZ ENVIRONNEMENT COMPANY|TECHNICOLOR RGPT|'
    'TECHNIP|TELEPERFORMANCE|TF1|THALES|TOTAL|UBISOFT ENTERTAIN.|VALEO|VALLOUREC|VEOLIA ENVIRONN.|'
    'VICAT|VINCI|VIVENDI|WENDEL|ZODIAC AEROSPACE')]


def fr(number, digits=2):
    return ('%.*f' % (digits, number)).replace('.', ',')


def quote_row(name):
    """The quote of one share, derived from its name: last, variation, open, high, low, 1 Jan, volume."""
    seed = zlib.crc32(name.encode())
    last = 5 + seed % 20000 / 100.0
    var = (seed >> 8) % 700 / 100.0 - 3.5
    opening = last / (1 + var / 100)
    high = max(last, opening) * 1.008
    low = min(last, opening) * 0.992
    year = (seed >> 4) % 6000 / 100.0 - 20
    volume = '{:,}'.format(1000 + (seed >> 12) % 4000000).replace(',', ' ')
    return [fr(last, 3), ('%+.2f %%' % var).replace('.', ','), fr(opening, 3), fr(high, 3), fr(low, 3),
            ('%+.2f %%' % year).replace('.', ','), volume]


def boursorama(req):
    if req.path != '/bourse/actions/cours_az.phtml':
        return not_found()
    query = req.query('iso-8859-1')
    number = query.get('page', '1')
    if query.get('MARCHE') != '1rPPX4' or number not in ('1', '2', '3'):
        return Response(page('Boursorama', '<p>Aucune valeur ne correspond à vos critères.</p>'),
                        charset='iso-8859-1')
    now = datetime.datetime.now()
    rows = []
    for name in SBF120[int(number) - 1]:
        cells = ['<input type="checkbox" name="selection[]" />',
                 '<a href="/cours.phtml?symbole=1rP%s">%s</a>' % (norm(name)[:6].upper(), esc(name)),
                 '<img src="/i/graph.gif" alt="graphique" />'] + quote_row(name)
        rows.append('<tr>' + ''.join('<td>%s</td>' % c for c in cells) + '</tr>')
    body = ('<h1>SBF 120 - cours des actions de A à Z, page %s/3</h1>\n'
            '<p class="maj">Cours du <span class="date">%s</span> à <span class="date">%s</span></p>\n'
            '<table class="list">\n<thead><tr><th></th><th>Libellé</th><th></th><th>Dernier</th>'
            '<th>Var.</th><th>Ouv.</th><th>+ Haut</th><th>+ Bas</th><th>Var. 1er janv.</th>'
            '<th>Volume</th></tr></thead>\n<tbody>\n%s\n</tbody>\n</table>'
            % (number, now.strftime('%d/%m/%Y'), now.strftime('%H:%M:%S'), '\n'.join(rows)))
    return Response(page('Cours des actions SBF 120 - Boursorama', body), charset='iso-8859-1')


# ---------------------------------------------------------------- www.ratp.fr and www.rtm.fr
# line: (terminus A, terminus B, minutes between two buses, stops from A to B)
RATP = {
    '38': ('Gare du Nord', "Porte d'Orléans", 8,
           ['Gare du Nord', "Gare de l'Est", "Château d'Eau", 'Strasbourg - Saint-Denis',
            'Réaumur - Sébastopol', 'Châtelet', 'Saint-Michel', 'Luxembourg', 'Port-Royal',
            'Denfert-Rochereau', 'Alésia', "Porte d'Orléans"]),
    '91': ('Montparnasse 2 Gare TGV', 'Bastille', 6,
           ['Montparnasse 2 Gare TGV', 'Port-Royal', 'Les Gobelins', 'Campo-Formio',
            "Gare d'Austerlitz", 'Gare de Lyon', 'Bastille']),
}
RTM = {
    '21': ('Castellane', 'Luminy', 10,
           ['Castellane', 'Rond-Point du Prado', 'Le Prado', 'Sainte-Marguerite', 'Luminy']),
    'B2': ('La Rose', 'Technopôle Château-Gombert', 12,
           ['La Rose', 'Les Olives', 'Croix-Rouge', 'Technopôle Château-Gombert']),
}


def passages(period, line, index, count=2):
    """Minutes before the next buses at the stop of that index: the clock and the line's period."""
    now = datetime.datetime.now()
    first = (zlib.crc32(line.encode()) + 3 * index - now.hour * 60 - now.minute) % period
    return [first + n * period for n in range(count)]


def stops(data, line, direction):
    """The stops in riding order: RATP "A" and RTM "2" run towards the first terminus."""
    start, end, period, names = data[line]
    return list(reversed(names)) if direction in ('A', '2') else names


def ratp(req):
    base = '/horaires/fr/ratp/bus'
    if req.path == base and req.method == 'POST':
        code = req.form().get('busLigneServiceForm[line]', '')
        line = code[1:] if code.startswith('B') else ''
        if line not in RATP:
            return Response(page('RATP - Horaires', '<h1>Horaires bus</h1>\n<p class="error">Aucune ligne '
                                 'ne correspond à votre recherche (%s).</p>' % esc(code)), charset='iso-8859-1')
        start, end, period, names = RATP[line]
        options = '\n'.join('<option value="%s">%s</option>' % (norm(n), esc(n)) for n in names)
        body = ('<h1>Horaires bus</h1>\n<div class="line_choice"><span class="ligne"><img src="/picto/bus/b%s.png" '
                'alt="Ligne %s" /> %s / %s</span>\n<form method="post"><label>Arrêt :</label>\n<select '
                'name="busLigneServiceForm[station]">\n%s\n</select></form></div>' % (line, line, esc(start), esc(end), options))
        return Response(page('RATP - Horaires de la ligne %s' % line, body), charset='iso-8859-1')
    prefix = base + '/prochains_passages/PP/B'
    if req.path.startswith(prefix):
        parts = req.path[len(prefix):].split('/')
        if len(parts) == 3 and parts[0] in RATP and parts[2] in ('A', 'R'):
            line, slug, direction = parts
            names = stops(RATP, line, direction)
            found = [i for i, n in enumerate(names) if norm(n) == slug]
            if found and found[0] < len(names) - 1:
                i = found[0]
                rows = ''.join('<tr><td>%s</td><td>%d mn</td></tr>\n' % (esc(names[-1]), m)
                               for m in passages(RATP[line][2], line + direction, i))
                body = ('<div class="line_details"><img src="/picto/bus/b%s.png" alt="Bus %s" />\n'
                        '<span>%s</span>\n<span class="direction">Direction : %s</span>\n</div>\n'
                        '<table class="horaires">\n<tr><th class="terminus">Direction</th>'
                        '<th class="passage">Prochains passages</th></tr>\n%s</table>'
                        % (line, line, esc(names[i]), esc(names[-1]), rows))
                return Response(page('RATP - Prochains passages', body), charset='iso-8859-1')
        return Response(page('RATP - Prochains passages', '<p class="error">Votre demande n\'a pas pu '
                             'aboutir : cet arrêt n\'est pas desservi par cette ligne.</p>'), charset='iso-8859-1')
    return not_found()


def rtm(req):
    query = req.query()
    line = query.get('ln', '').upper()
    if req.path == '/horaires-en-temps-reel-1':
        if line not in RTM:
            body = ('<h3>Horaires en temps réel</h3>\n<p>Aucune ligne ne correspond à « %s ».</p>\n<form><label>'
                    'Choisissez votre ligne</label><select name="ln">%s</select></form>'
                    % (esc(query.get('ln', '')), ''.join('<option>%s</option>' % n for n in RTM)))
            return Response(page('RTM - Horaires en temps réel', body))
        start, end, period, names = RTM[line]
        options = []
        for sens, terminus in (('1', end), ('2', start)):
            options.append('<option value="#">Destination > %s</option>' % esc(terminus))
            for name in stops(RTM, line, sens)[:-1]:
                options.append('<option value="/horaires-en-temps-reel-2?ln=%s&amp;sens=%s&amp;arret=%s">%s'
                               '</option>' % (line, sens, urllib.parse.quote(name, safe=" '-"), esc(name)))
        body = ('<h3>Horaires en temps réel</h3>\n<p>Ligne <strong>%s</strong> %s - %s</p>\n'
                '<form action="/horaires-en-temps-reel-2"><select name="arret">\n%s\n</select></form>'
                % (line, esc(start), esc(end), '\n'.join(options)))
        return Response(page('RTM - Ligne %s' % line, body))
    if req.path == '/horaires-en-temps-reel-2':
        sens = query.get('sens', '')
        names = stops(RTM, line, sens) if line in RTM and sens in ('1', '2') else []
        found = [i for i, n in enumerate(names[:-1]) if norm(n) == norm(query.get('arret', ''))]
        if not found:
            return Response(page('RTM', '<h1>Horaires en temps réel</h1>\n<p>Votre demande n\'a pas '
                                 'abouti : arrêt inconnu sur cette ligne.</p>'))
        rows = ''.join('<tr><td>%s</td><td>%s</td><td>%s</td><td>dans %d min</td></tr>\n'
                       % (line, (datetime.datetime.now() + datetime.timedelta(minutes=m)).strftime('%H:%M'),
                          esc(names[-1]), m) for m in passages(RTM[line][2], line + sens, found[0], 3))
        body = ('<h1>Horaires en temps réel</h1>\n<p><span class="picto">bus</span>Ligne <strong>%s</strong>'
                ', arrêt <strong>%s</strong></p>\n<table>\n<tr><th>Ligne</th><th>Passage</th>'
                '<th>Destination</th><th>Attente</th></tr>\n%s</table>' % (line, esc(names[found[0]]), rows))
        return Response(page('RTM - Prochains passages', body))
    return not_found()


# ---------------------------------------------------------------- www.metro-connexion.org
METRO = {
    'paris': {
        '1': ['La Défense', 'Charles de Gaulle - Étoile', 'Concorde', 'Palais Royal - Musée du Louvre',
              'Châtelet', 'Hôtel de Ville', 'Bastille', 'Gare de Lyon', 'Nation', 'Château de Vincennes'],
        '4': ['Porte de Clignancourt', 'Gare du Nord', "Gare de l'Est", 'Châtelet', 'Saint-Michel',
              'Montparnasse - Bienvenüe', 'Denfert-Rochereau', 'Mairie de Montrouge'],
        '7': ['La Courneuve - 8 Mai 1945', "Gare de l'Est", 'Opéra', 'Palais Royal - Musée du Louvre',
              'Châtelet', 'Jussieu', "Place d'Italie", "Mairie d'Ivry"],
        '14': ['Saint-Lazare', 'Madeleine', 'Châtelet', 'Gare de Lyon', 'Bercy', 'Olympiades'],
    },
    'lyon': {
        'A': ['Perrache', 'Bellecour', 'Cordeliers', 'Hôtel de Ville - Louis Pradel', 'Foch',
              'Charpennes', 'Gratte-Ciel', 'Vaulx-en-Velin La Soie'],
        'B': ['Charpennes', 'Gare Part-Dieu', 'Saxe - Gambetta', 'Jean Macé', 'Stade de Gerland',
              'Oullins Gare'],
        'C': ['Hôtel de Ville - Louis Pradel', 'Croix-Paquet', 'Croix-Rousse', 'Cuire'],
        'D': ['Gare de Vaise', 'Vieux Lyon', 'Bellecour', 'Guillotière', 'Saxe - Gambetta',
              'Grange Blanche', 'Gare de Vénissieux'],
    },
}
# option code: (title, minutes a stop, minutes a change)
OPTIONS = [('court', 'Parcours le plus rapide', 2, 4),
           ('correspondances', 'Parcours avec le moins de correspondances', 1, 100)]


def station(city, typed):
    """The station whose name is typed, or the only one that starts with it; None otherwise."""
    names = sorted({n for stations in METRO[city].values() for n in stations})
    key = norm(typed)
    exact = [n for n in names if norm(n) == key]
    begin = [n for n in names if key and norm(n).startswith(key)]
    return exact[0] if exact else begin[0] if len(begin) == 1 else None


def route(city, start, end, stop_cost, change_cost):
    """Cheapest path as legs (line, direction, from, to, stops)."""
    lines = METRO[city]
    heap = [(0, start, None, [])]
    done = set()
    while heap:
        cost, here, line, legs = heapq.heappop(heap)
        if here == end:
            return legs
        if (here, line) in done:
            continue
        done.add((here, line))
        for name, stations in sorted(lines.items()):
            if here not in stations:
                continue
            i = stations.index(here)
            for step in (-1, 1):
                j = i + step
                if 0 <= j < len(stations):
                    terminus = stations[-1] if step > 0 else stations[0]
                    if legs and legs[-1][0] == name and legs[-1][1] == terminus:
                        new = legs[:-1] + [(name, terminus, legs[-1][2], stations[j], legs[-1][4] + 1)]
                        extra = stop_cost
                    else:
                        new = legs + [(name, terminus, here, stations[j], 1)]
                        extra = stop_cost + (change_cost if legs else 0)
                    heapq.heappush(heap, (cost + extra, stations[j], name, new))
    return None


def detail_url(city, code, start, end):
    return esc('index.php?ville=%s&module=commun&action=detail&parcours=%s&sta_dep=%s&sta_arr=%s' % (
        city, code, urllib.parse.quote_plus(start), urllib.parse.quote_plus(end)))


def metro_page(title, main):
    return page(title, '<div id="header"><a href="index.php">metro-connexion.org</a></div>\n'
                '<div id="main">\n%s\n</div>\n<div id="footer">metro-connexion.org, Paul MARTIN</div>' % main)


def metro(req):
    if req.path not in ('/', '/index.php'):
        return not_found()
    fields = req.fields()
    city = fields.get('ville', '')
    action = fields.get('action', '')
    if city not in METRO or action not in ('rechercher', 'detail'):
        return not_found()
    typed = (fields.get('sta_dep', ''), fields.get('sta_arr', ''))
    start, end = station(city, typed[0]), station(city, typed[1])
    title = 'Métro de %s : recherche d\'itinéraire' % city.capitalize()
    options = [o for o in OPTIONS if action == 'rechercher' or o[0] == fields.get('parcours')]
    if start is None or end is None or start == end or not options:
        wrong = [t for t, s in zip(typed, (start, end)) if s is None]
        message = ('La station « %s » est inconnue, vérifiez son orthographe.' % esc(wrong[0]) if wrong
                   else 'Les stations de départ et d\'arrivée doivent être différentes.' if start == end
                   else 'Ce parcours n\'existe pas.')
        return Response(metro_page(title, '<h1>Recherche d\'itinéraire</h1>\n<p class="erreur">%s</p>' % message))
    blocks = []
    for code, name, stop_cost, change_cost in options:
        legs = route(city, start, end, stop_cost, change_cost)
        minutes = sum(l[4] for l in legs) * 2 + (len(legs) - 1) * 4
        if action == 'rechercher':
            rows = ''.join('<tr><td>Ligne %s :</td> <td>de %s</td> <td>à %s,</td> <td>direction %s</td></tr>\n'
                           % (l[0], esc(l[2]), esc(l[3]), esc(l[1])) for l in legs)
            changes = ', '.join(esc(l[2]) for l in legs[1:]) or 'aucune'
            blocks.append('<div class="parcours">\n<h2>##%s</h2>\n<p>Durée : %d minutes, %d correspondance(s)'
                          '<br />Départ : %s - Arrivée : %s</p>\n<table>\n%s</table>\n<p><a href="%s">'
                          'Description des changements</a></p>\n<p><span>Correspondance à : %s</span></p>\n</div>'
                          % (esc(name), minutes, len(legs) - 1, esc(start), esc(end), rows,
                             detail_url(city, code, start, end), changes))
        else:
            steps = ''.join('<h2>##Étape %d : ligne %s, direction %s</h2>\n<p>Montez à %s, descendez à %s'
                            ' (%d station(s)).</p>\n' % (n + 1, l[0], esc(l[1]), esc(l[2]), esc(l[3]), l[4])
                            for n, l in enumerate(legs))
            blocks.append('<p>%s : %d minutes.</p>\n%s<h2>Options</h2>\n<form action="index.php"><select '
                          'name="parcours">%s</select></form>' % (esc(name), minutes, steps, ''.join(
                              '<option value="%s">%s</option>' % (o[0], o[1]) for o in OPTIONS)))
    head = 'De %s à %s' % (esc(start), esc(end))
    return Response(metro_page(title, '<h1>%s</h1>\n%s' % (head, '\n'.join(blocks))))


# ---------------------------------------------------------------- geotact.ouvaton.org
# address, postcode, city, latitude, longitude
ADDRESSES = [
    ('10 rue de Rivoli', '75004', 'Paris', 48.8555, 2.3601),
    ('5 avenue Anatole France', '75007', 'Paris', 48.8583, 2.2945),
    ('1 place Bellecour', '69002', 'Lyon', 45.7578, 4.8320),
    ('2 la Canebière', '13001', 'Marseille', 43.2966, 5.3760),
]
# city: (station, lines, latitude, longitude)
STATIONS = {
    'Paris': [('Saint-Paul', '1', 48.8552, 2.3611), ('Hôtel de Ville', '1, 11', 48.8573, 2.3518),
              ('Pont Marie', '7', 48.8534, 2.3572), ('Bir-Hakeim', '6', 48.8539, 2.2893),
              ('École Militaire', '8', 48.8549, 2.3063), ('Trocadéro', '6, 9', 48.8631, 2.2870)],
    'Lyon': [('Bellecour', 'A, D', 45.7577, 4.8327), ('Ampère - Victor Hugo', 'A', 45.7531, 4.8291),
             ('Cordeliers', 'A', 45.7634, 4.8359)],
    'Marseille': [('Vieux-Port', '1', 43.2962, 5.3746), ('Noailles', '2', 43.2984, 5.3801),
                  ('Colbert', '1', 43.2989, 5.3769)],
}


def distance(lat1, lng1, lat2, lng2):
    x = math.radians(lng2 - lng1) * math.cos(math.radians((lat1 + lat2) / 2))
    return 6371000 * math.hypot(x, math.radians(lat2 - lat1))


def geotact(req):
    query = req.query('iso-8859-1')
    if req.path == '/index.php':
        found = [a for a in ADDRESSES
                 if norm(query.get('adresse', '')) and norm(query.get('adresse', '')) in norm(a[0])
                 and norm(query.get('ville', '')) == norm(a[2])
                 and query.get('code_postal', '').strip() in ('', a[1])]
        rows = ''.join("<tr><td>Google</td><td>%s, %s %s</td><td>%.4f</td><td>%.4f</td><td><a href='metro.php?"
                       "lat=%.4f&amp;lng=%.4f&amp;ville=%s'>Stations proches</a></td></tr>\n"
                       % (esc(a[0]), a[1], a[2], a[3], a[4], a[3], a[4], a[2]) for a in found)
        if not found:
            rows = '<tr><td colspan="5">Aucune adresse trouvée pour « %s, %s ».</td></tr>\n' % (
                esc(query.get('adresse', '')), esc(query.get('ville', '')))
        body = ('<h1>Géocodage d\'une adresse</h1>\n<table class="resultats">\n<thead><tr><th>Source</th>'
                '<th>Adresse</th><th>Latitude</th><th>Longitude</th><th>Métro</th></tr></thead>\n<tbody>\n%s'
                '</tbody>\n</table>\n<p><a href="aide.php">Aide</a></p>' % rows)
        return Response(page('Geotact', body), charset='iso-8859-1')
    if req.path == '/metro.php':
        try:
            lat, lng = float(query.get('lat')), float(query.get('lng'))
        except (TypeError, ValueError):
            return not_found()
        near = sorted((distance(lat, lng, s[2], s[3]), s) for s in STATIONS.get(query.get('ville'), []))[:3]
        items = ''.join('<li>%s (ligne %s) : %d m</li>\n' % (esc(s[0]), s[1], round(d, -1)) for d, s in near)
        body = ('<h1>Stations de métro les plus proches</h1>\n<p>Point : %.4f, %.4f</p>\n<ol>\n%s</ol>'
                % (lat, lng, items or '<li>Aucune station à proximité</li>\n'))
        return Response(page('Geotact - métro', body), charset='iso-8859-1')
    return not_found()


HOSTS = {
    'www.boursorama.com': boursorama,
    'www.ratp.fr': ratp,
    'www.rtm.fr': rtm,
    'www.metro-connexion.org': metro,
    'geotact.ouvaton.org': geotact,
}
