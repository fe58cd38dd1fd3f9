# Builds src/main/assets/databases/Efik.SQLite3: the sample Bible database (public-domain KJV text in
# both text columns) with the schema and room_master_table row that AppDatabase's open delegate expects.
import os, sqlite3, sys

PASSAGES = {
    (1, 1): (1, [
        "In the beginning God created the heaven and the earth.",
        "And the earth was without form, and void; and darkness was upon the face of the deep. And the Spirit of God moved upon the face of the waters.",
        "And God said, Let there be light: and there was light.",
        "And God saw the light, that it was good: and God divided the light from the darkness.",
        "And God called the light Day, and the darkness he called Night. And the evening and the morning were the first day.",
        "And God said, Let there be a firmament in the midst of the waters, and let it divide the waters from the waters.",
        "And God made the firmament, and divided the waters which were under the firmament from the waters which were above the firmament: and it was so.",
        "And God called the firmament Heaven. And the evening and the morning were the second day.",
        "And God said, Let the waters under the heaven be gathered together unto one place, and let the dry land appear: and it was so.",
        "And God called the dry land Earth; and the gathering together of the waters called he Seas: and God saw that it was good.",
    ]),
    (1, 2): (1, [
        "Thus the heavens and the earth were finished, and all the host of them.",
        "And on the seventh day God ended his work which he had made; and he rested on the seventh day from all his work which he had made.",
        "And God blessed the seventh day, and sanctified it: because that in it he had rested from all his work which God created and made.",
    ]),
    (19, 23): (1, [
        "The LORD is my shepherd; I shall not want.",
        "He maketh me to lie down in green pastures: he leadeth me beside the still waters.",
        "He restoreth my soul: he leadeth me in the paths of righteousness for his name's sake.",
        "Yea, though I walk through the valley of the shadow of death, I will fear no evil: for thou art with me; thy rod and thy staff they comfort me.",
        "Thou preparest a table before me in the presence of mine enemies: thou anointest my head with oil; my cup runneth over.",
        "Surely goodness and mercy shall follow me all the days of my life: and I will dwell in the house of the LORD for ever.",
    ]),
    (20, 3): (1, [
        "My son, forget not my law; but let thine heart keep my commandments:",
        "For length of days, and long life, and peace, shall they add to thee.",
        "Let not mercy and truth forsake thee: bind them about thy neck; write them upon the table of thine heart:",
        "So shalt thou find favour and good understanding in the sight of God and man.",
        "Trust in the LORD with all thine heart; and lean not unto thine own understanding.",
        "In all thy ways acknowledge him, and he shall direct thy paths.",
        "Be not wise in thine own eyes: fear the LORD, and depart from evil.",
        "It shall be health to thy navel, and marrow to thy bones.",
        "Honour the LORD with thy substance, and with the firstfruits of all thine increase:",
        "So shall thy barns be filled with plenty, and thy presses shall burst out with new wine.",
    ]),
    (23, 40): (28, [
        "Hast thou not known? hast thou not heard, that the everlasting God, the LORD, the Creator of the ends of the earth, fainteth not, neither is weary? there is no searching of his understanding.",
        "He giveth power to the faint; and to them that have no might he increaseth strength.",
        "Even the youths shall faint and be weary, and the young men shall utterly fall:",
        "But they that wait upon the LORD shall renew their strength; they shall mount up with wings as eagles; they shall run, and not be weary; and they shall walk, and not faint.",
    ]),
    (40, 5): (1, [
        "And seeing the multitudes, he went up into a mountain: and when he was set, his disciples came unto him:",
        "And he opened his mouth, and taught them, saying,",
        "Blessed are the poor in spirit: for theirs is the kingdom of heaven.",
        "Blessed are they that mourn: for they shall be comforted.",
        "Blessed are the meek: for they shall inherit the earth.",
        "Blessed are they which do hunger and thirst after righteousness: for they shall be filled.",
        "Blessed are the merciful: for they shall obtain mercy.",
        "Blessed are the pure in heart: for they shall see God.",
        "Blessed are the peacemakers: for they shall be called the children of God.",
        "Blessed are they which are persecuted for righteousness' sake: for theirs is the kingdom of heaven.",
        "Blessed are ye, when men shall revile you, and persecute you, and shall say all manner of evil against you falsely, for my sake.",
        "Rejoice, and be exceeding glad: for great is your reward in heaven: for so persecuted they the prophets which were before you.",
    ]),
    (43, 1): (1, [
        "In the beginning was the Word, and the Word was with God, and the Word was God.",
        "The same was in the beginning with God.",
        "All things were made by him; and without him was not any thing made that was made.",
        "In him was life; and the life was the light of men.",
        "And the light shineth in darkness; and the darkness comprehended it not.",
    ]),
    (43, 2): (1, [
        "And the third day there was a marriage in Cana of Galilee; and the mother of Jesus was there:",
        "And both Jesus was called, and his disciples, to the marriage.",
    ]),
    (43, 3): (14, [
        "And as Moses lifted up the serpent in the wilderness, even so must the Son of man be lifted up:",
        "That whosoever believeth in him should not perish, but have eternal life.",
        "For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.",
        "For God sent not his Son into the world to condemn the world; but that the world through him might be saved.",
        "He that believeth on him is not condemned: but he that believeth not is condemned already, because he hath not believed in the name of the only begotten Son of God.",
        "And this is the condemnation, that light is come into the world, and men loved darkness rather than light, because their deeds were evil.",
        "For every one that doeth evil hateth the light, neither cometh to the light, lest his deeds should be reproved.",
        "But he that doeth truth cometh to the light, that his deeds may be made manifest, that they are wrought in God.",
    ]),
    (45, 8): (28, [
        "And we know that all things work together for good to them that love God, to them who are the called according to his purpose.",
        "For whom he did foreknow, he also did predestinate to be conformed to the image of his Son, that he might be the firstborn among many brethren.",
        "Moreover whom he did predestinate, them he also called: and whom he called, them he also justified: and whom he justified, them he also glorified.",
        "What shall we then say to these things? If God be for us, who can be against us?",
        "He that spared not his own Son, but delivered him up for us all, how shall he not with him also freely give us all things?",
        "Who shall lay any thing to the charge of God's elect? It is God that justifieth.",
        "Who is he that condemneth? It is Christ that died, yea rather, that is risen again, who is even at the right hand of God, who also maketh intercession for us.",
        "Who shall separate us from the love of Christ? shall tribulation, or distress, or persecution, or famine, or nakedness, or peril, or sword?",
        "As it is written, For thy sake we are killed all the day long; we are accounted as sheep for the slaughter.",
        "Nay, in all these things we are more than conquerors through him that loved us.",
        "For I am persuaded, that neither death, nor life, nor angels, nor principalities, nor powers, nor things present, nor things to come,",
        "Nor height, nor depth, nor any other creature, shall be able to separate us from the love of God, which is in Christ Jesus our Lord.",
    ]),
    (50, 4): (4, [
        "Rejoice in the Lord alway: and again I say, Rejoice.",
        "Let your moderation be known unto all men. The Lord is at hand.",
        "Be careful for nothing; but in every thing by prayer and supplication with thanksgiving let your requests be made known unto God.",
        "And the peace of God, which passeth all understanding, shall keep your hearts and minds through Christ Jesus.",
        "Finally, brethren, whatsoever things are true, whatsoever things are honest, whatsoever things are just, whatsoever things are pure, whatsoever things are lovely, whatsoever things are of good report; if there be any virtue, and if there be any praise, think on these things.",
        "Those things, which ye have both learned, and received, and heard, and seen in me, do: and the God of peace shall be with you.",
        "But I rejoiced in the Lord greatly, that now at the last your care of me hath flourished again; wherein ye were also careful, but ye lacked opportunity.",
        "Not that I speak in respect of want: for I have learned, in whatsoever state I am, therewith to be content.",
        "I know both how to be abased, and I know how to abound: every where and in all things I am instructed both to be full and to be hungry, both to abound and to suffer need.",
        "I can do all things through Christ which strengtheneth me.",
    ]),
}

out = sys.argv[1]
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.executescript("""
CREATE TABLE IF NOT EXISTS `verses` (`id` INTEGER NOT NULL, `book` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `text` TEXT NOT NULL, `niv` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `sb_bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `b` TEXT NOT NULL, `c` INTEGER NOT NULL, `v` INTEGER NOT NULL, `t` TEXT NOT NULL, `d` TEXT NOT NULL);
CREATE TABLE IF NOT EXISTS `quiz_level` (`level` TEXT NOT NULL, PRIMARY KEY(`level`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '135f3f1bef3dfe8241aec3393f41ebc6');
""")
for (book, chapter), (first, texts) in sorted(PASSAGES.items()):
    for i, text in enumerate(texts):
        verse = first + i
        db.execute("INSERT INTO verses (id, book, chapter, verse, text, niv, title) VALUES (?,?,?,?,?,?,?)",
                   (book * 1000000 + chapter * 1000 + verse, book, chapter, verse, text, text, ""))
db.execute("PRAGMA user_version = 1")
db.commit()
db.execute("VACUUM")
db.close()
