#!/usr/bin/env python3
"""Rebuilds sample.sqlite beside this file: made-up placeholder text, read by column position."""
import os, random, re, sqlite3

here = os.path.dirname(os.path.abspath(__file__))
path = os.path.join(here, "sample.sqlite")
if os.path.exists(path):
    os.remove(path)
rnd = random.Random(7)
subjects = ("العلم الصبر الصدق الأدب الطهارة الصلاة الزكاة الصيام الحج البيوع النكاح الجهاد الأطعمة "
            "اللباس الرقاق الدعاء الذكر التوبة الفضائل المناقب الفتن الأحكام الوصايا الفرائض الآداب").split()
topics = ("النية الرحمة الأمانة الجار الضيف السلام الكلمة الطيبة المسجد الماء الطريق السوق اليتيم "
          "الوالدين الصدقة الرفق الحياء الكرم الشكر الوضوء").split()
words = ("قَالَ كَانَ النَّاسُ الخَيْرُ العِلْمُ الصَّبْرُ الرَّحْمَةُ البَيْتُ المَاءُ الطَّرِيقُ السَّمَاءُ "
         "الأَرْضُ اليَوْمُ اللَّيْلُ النَّهَارُ القَلْبُ الكِتَابُ الصِّدْقُ الأَمَانَةُ الكَلِمَةُ الطَّيِّبَةُ "
         "الجَارُ الضَّيْفُ السَّلَامُ الرَّجُلُ المَسْجِدُ الصَّلَاةُ العَمَلُ النِّيَّةُ").split()

db = sqlite3.connect(path)
db.executescript("""
CREATE TABLE sura (sid INTEGER PRIMARY KEY, scate INTEGER, stitle TEXT, sfav INTEGER);
CREATE TABLE bab (bid INTEGER PRIMARY KEY, bcate INTEGER, btitle TEXT, bnote TEXT, bnum INTEGER, bfav INTEGER);
CREATE TABLE mybook (id INTEGER PRIMARY KEY AUTOINCREMENT, cate INTEGER, title TEXT, normal TEXT, note TEXT, fav INTEGER);
CREATE TABLE page (pid INTEGER PRIMARY KEY, pagetitle TEXT);
INSERT INTO page VALUES (1, NULL);
""")
for sid, subject in enumerate(subjects, 1):
    db.execute("INSERT INTO sura VALUES (?, ?, ?, 0)", (sid, 1000 + sid, "كتاب " + subject))
bids = range(60221, 62724, 2)
for n, bid in enumerate(bids):
    scate = 1001 + n * len(subjects) // len(bids)
    db.execute("INSERT INTO bab VALUES (?, ?, ?, NULL, ?, 0)",
               (bid, scate, "باب ما جاء في " + topics[n % len(topics)], n + 1))
    for _ in range(1 + n % 3):
        text = " ".join(rnd.choice(words) for _ in range(rnd.randint(25, 45))) + "."
        normal = re.sub("[\u064b-\u0652]", "", text)
        db.execute("INSERT INTO mybook (cate, title, normal, note, fav) VALUES (?, ?, ?, NULL, 0)", (bid, text, normal))
db.commit()
db.execute("VACUUM")
db.close()
