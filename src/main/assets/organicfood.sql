-- Schema and sample rows of the app's database; SqlHandler runs it once, on first use.
CREATE TABLE datatest002 (_id INTEGER PRIMARY KEY, name TEXT, address TEXT, zip TEXT, city TEXT, region TEXT, country TEXT, tel TEXT, email TEXT, www TEXT, prod_it TEXT, prod_en TEXT, prod_es TEXT, prod_de TEXT, prod_fr TEXT, starred TEXT NOT NULL DEFAULT '0', biolat REAL, biolong REAL);
CREATE TABLE enti (_id INTEGER PRIMARY KEY, name TEXT, country TEXT, email TEXT, phone TEXT, www TEXT);
CREATE TABLE eventi (_id INTEGER PRIMARY KEY, "from" TEXT, "to" TEXT, city TEXT, country TEXT, note TEXT);
CREATE TABLE statistiche (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, country TEXT, email TEXT, phone TEXT, www TEXT);
INSERT INTO datatest002 (_id, name, address, zip, city, region, country, tel, email, www, prod_it, prod_en, prod_es, prod_de, prod_fr, biolat, biolong) VALUES
 (1, 'Fattoria Il Poggio', 'Via del Poggio 12', '53024', 'Montalcino', 'Toscana', 'Italy', '+39 0577 000001', 'info@ilpoggio.example', 'www.ilpoggio.example', 'Vino, Olio, Miele', 'Wine, Oil, Honey', 'Vino, Aceite, Miel', 'Wein, Öl, Honig', 'Vin, Huile, Miel', 43.05, 11.49),
 (2, 'Caseificio Verdi', 'Strada Verdi 3', '43121', 'Parma', 'Emilia-Romagna', 'Italy', '+39 0521 000002', 'verdi@caseificio.example', 'https://caseificio.example', 'Formaggio, Verdura', 'Cheese, Vegetables', 'Queso, Verduras', 'Käse, Gemüse', 'Fromage, Légumes', 44.80, 10.33),
 (3, 'Agrumi Bio', 'Contrada Agrumi 7', '95131', 'Catania', 'Sicilia', 'Italy', '+39 095 000003', 'agrumi@bio.example', 'www.agrumibio.example', 'Frutta, Miele', 'Fruit, Honey', 'Fruta, Miel', 'Obst, Honig', 'Fruits, Miel', 37.50, 15.09),
 (4, 'Domaine des Champs', '4 Rue des Vignes', '21200', 'Beaune', 'Bourgogne', 'France', '+33 3 00 00 00 04', 'contact@deschamps.example', 'www.deschamps.example', 'Vino, Formaggio', 'Wine, Cheese', 'Vino, Queso', 'Wein, Käse', 'Vin, Fromage', 47.02, 4.84),
 (5, 'Les Jardins du Sud', '9 Chemin du Midi', '84000', 'Avignon', 'Provence', 'France', '+33 4 00 00 00 05', 'jardins@sud.example', 'www.jardinsdusud.example', 'Frutta, Verdura, Olio', 'Fruit, Vegetables, Oil', 'Fruta, Verduras, Aceite', 'Obst, Gemüse, Öl', 'Fruits, Légumes, Huile', 43.95, 4.81),
 (6, 'Biohof Sonnenfeld', 'Feldweg 5', '80331', 'München', 'Bayern', 'Germany', '+49 89 0000006', 'hof@sonnenfeld.example', 'www.sonnenfeld.example', 'Verdura, Formaggio, Miele', 'Vegetables, Cheese, Honey', 'Verduras, Queso, Miel', 'Gemüse, Käse, Honig', 'Légumes, Fromage, Miel', 48.14, 11.58),
 (7, 'Cortijo Verde', 'Camino Real 21', '41001', 'Sevilla', 'Andalucía', 'Spain', '+34 95 0000007', 'hola@cortijoverde.example', 'www.cortijoverde.example', 'Olio, Frutta', 'Oil, Fruit', 'Aceite, Fruta', 'Öl, Obst', 'Huile, Fruits', 37.39, -5.98);
INSERT INTO enti (name, country, email, phone, www) VALUES
 ('Bio Certificazione Italia', 'Italy', 'info@biocert.example', '+39 06 0000100', 'www.biocert.example'),
 ('Certibio France', 'France', 'contact@certibio.example', '+33 1 00 00 01 00', 'https://certibio.example');
INSERT INTO eventi ("from", "to", city, country, note) VALUES
 ('14.03.2027', '16.03.2027', 'Bologna', 'Italy', 'Organic food fair'),
 ('02.06.2027', '04.06.2027', 'Lyon', 'France', 'Farmers market week');
INSERT INTO statistiche (number, name, country, email, phone, www) VALUES
 (1, 'Italy', 'Italy', '', '', ''),
 (2, 'France', 'France', '', '', '');
UPDATE datatest002 SET starred = '1' WHERE _id = 4;
