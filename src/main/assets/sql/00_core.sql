-- Countries of the profile screen (ProfileUpdateFragment): name and ISO 3166 two-letter code.
CREATE TABLE lingo_countries (
  countries_id INTEGER PRIMARY KEY AUTOINCREMENT,
  countries_name TEXT NOT NULL,
  countries_iso_code_2 TEXT NOT NULL
);
INSERT INTO lingo_countries (countries_name, countries_iso_code_2) VALUES
  ('Brazil', 'BR'),
  ('China', 'CN'),
  ('France', 'FR'),
  ('India', 'IN'),
  ('Italy', 'IT'),
  ('Mexico', 'MX'),
  ('Portugal', 'PT'),
  ('Russia', 'RU'),
  ('Spain', 'ES'),
  ('Thailand', 'TH'),
  ('United Kingdom', 'GB'),
  ('United States', 'US');
