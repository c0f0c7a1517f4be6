/*
 * Supplies fixed string data: getTable returns an array of ten literal strings and getFallback
 * returns one further literal string. Neither method transforms these values; each is returned
 * exactly as written.
 */
package app.semi;

public class StringTable {
    public static String[] getTable() {
        String[] a;
        // A new array is built on each call, so a caller that changes its entries does not alter
        // later results.
        a = new String[]
                {
                        "339xoFBw8Ig02pHk2Eh3upgyU6HE8LhIAAgeMZHioQgsIAd9QZZxn2fr8JdhYJmoEwOw85B511YKmV",
                        "138=Tvco9XC0WZipQEZitIgxAAi1QERxYoet2ZH3YEbrVXBnmKlqCFb3VXTcl6kp2ObbDHgtCqTu20Z624ZLpW",
                        "291ugXAr0Xn1nverA4AK6EktHvZhuIfyAZj1PFRwt4ex0IjzXPenKoNc04H198UStR",
                        "741=MEipAEDt6Zf7pnktS0CC2Abo5lSzKOgz6KeobXknyDCkCAAbo4js0NezCKesFoSx09C279VQuS",
                        "133=LAZn8XCvG5BgoKesCYd3OZTvLAZn8XCvG5BgoKesCYd3OZTvn6dr2HdbWJgmEqMw23B716AKrX",
                        "615rKCEx68co5Wj6mrjqW9ZG1TEeGLiu48ZkrIivACg1SCRzq4hu0LgzAMeqHoQz07E172UQnR",
                        "144=Y6dlNXC4GKDgpLetDYe4OAUvY6dlNXC4GKDgpLetDYe4OAUvo7ds3HecWKhmFrMx33C137UMsR",
                        "381==hftSKjqC0Y8ZYd0mJlkIsMbDHgampHgoPesHYd8OZYvn1dr7HdgWJlmEvMw73B653ZOoW",
                        "185s3BZg4Wm5muiqZ8ZJ0DlmS1hgtMexEYi5OEVvs8dw4HidWOimJsMb43G347WNsT",
                        "4164GMha5Zf6pnjtS9CC1GenV4ijmNhqFBb6RXWyl9gp5KbeZHjpCtPu56Z225VLqS"
                };
        return a;
    }

    public static String getFallback() {
        String result = "973inYAL8DZ653ZOoW";
        return result;
    }
}
