package cn.jpush.android.config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.CoreConstants;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ServiceInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class PushPreferences {
    private static final String[] strings;
    private static SharedPreferences preferences;

    // Decodes the obfuscated string table.
    static {
        String[] strArr = new String[49];
        int index = 0;
        String str = "v\u0018=b\u0000p\"$c\u0006a\u000f;l\u001e";
        int next = -1;
        outer:
        while (true) {
            char[] toCharArray = str.toCharArray();
            int length = toCharArray.length;
            int pos = 0;
            int state;
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    int keyIndex = pos;
                    char[] buffer = toCharArray;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        switch (keyIndex % 5) {
                            case 0:
                                key = 4;
                                break;
                            case 1:
                                key = 125;
                                break;
                            case 2:
                                key = 77;
                                break;
                            case 3:
                                key = 13;
                                break;
                            default:
                                key = 114;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyIndex + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = toCharArray;
                        keyIndex = pos;
                        pos = length;
                    }
                    state = 1;
                    continue;
                }
                if (length <= pos) {
                    String intern = new String(toCharArray).intern();
                    switch (next) {
                        case 0:
                            strArr[index] = intern;
                            index = 2;
                            str = "q\u000e(\u007f-e\u001a(c\u0006";
                            next = 1;
                            continue outer;
                        case 1:
                            strArr[index] = intern;
                            index = 3;
                            str = "h\u0012*R\u0007v\u0011";
                            next = 2;
                            continue outer;
                        case 2:
                            strArr[index] = intern;
                            index = 4;
                            str = "r\u0014/\u007f\u0013p\u0018";
                            next = 3;
                            continue outer;
                        case 3:
                            strArr[index] = intern;
                            index = 5;
                            str = "v\u00189\u007f\u000b[\u001e\"x\u001cp";
                            next = 4;
                            continue outer;
                        case 4:
                            strArr[index] = intern;
                            index = 6;
                            str = "-!\u0013%.`\u0001\u0016=CY!)q@_M`>/-Tg)";
                            next = 5;
                            continue outer;
                        case 5:
                            strArr[index] = intern;
                            index = 7;
                            str = "w\u0014!h\u001cg\u0018\u0012y\u001bi\u0018";
                            next = 6;
                            continue outer;
                        case 6:
                            strArr[index] = intern;
                            index = 8;
                            str = "X#";
                            next = 7;
                            continue outer;
                        case 7:
                            strArr[index] = intern;
                            index = 9;
                            str = "v\u0018=b\u0000p\")h\u001ee\u0004";
                            next = 8;
                            continue outer;
                        case 8:
                            strArr[index] = intern;
                            index = 10;
                            str = "v\u0018=b\u0000p\"8\u007f\u001e";
                            next = 9;
                            continue outer;
                        case 9:
                            strArr[index] = intern;
                            index = 11;
                            str = "t\u0008>e-a\u0013,o\u001ea\u0019";
                            next = 10;
                            continue outer;
                        case 10:
                            strArr[index] = intern;
                            index = 12;
                            str = "w\u0009,y-q\u000f!";
                            next = 11;
                            continue outer;
                        case 11:
                            strArr[index] = intern;
                            index = 13;
                            str = "t\u0012?y";
                            next = 12;
                            continue outer;
                        case 12:
                            strArr[index] = intern;
                            index = 14;
                            str = "-Ua%";
                            next = 13;
                            continue outer;
                        case 13:
                            strArr[index] = intern;
                            index = 15;
                            str = "-!\u0013%";
                            next = 14;
                            continue outer;
                        case 14:
                            strArr[index] = intern;
                            index = 16;
                            str = "X\u00191VB5 \u0011i\u000e6&} AY";
                            next = 15;
                            continue outer;
                        case 15:
                            strArr[index] = intern;
                            index = 17;
                            str = "w\u0009,y";
                            next = 16;
                            continue outer;
                        case 16:
                            strArr[index] = intern;
                            index = 18;
                            str = "t\u0008>e-p\u0014 h";
                            next = 17;
                            continue outer;
                        case 17:
                            strArr[index] = intern;
                            index = 19;
                            str = "o\u0018(}-e\u0011${\u0017";
                            next = 18;
                            continue outer;
                        case 18:
                            strArr[index] = intern;
                            index = 20;
                            str = "w\u00128c\u0016";
                            next = 19;
                            continue outer;
                        case 19:
                            strArr[index] = intern;
                            index = 21;
                            str = "t\u0008>eRl\u00128\u007f\u0001>]";
                            next = 20;
                            continue outer;
                        case 20:
                            strArr[index] = intern;
                            index = 22;
                            str = "w\u0015\"z-s\u0015(c-h\u0012.f\u0017`";
                            next = 21;
                            continue outer;
                        case 21:
                            strArr[index] = intern;
                            index = 23;
                            str = "h\u0014*e\u0006";
                            next = 22;
                            continue outer;
                        case 22:
                            strArr[index] = intern;
                            index = 24;
                            str = "t\u0008>e-p\u0014 h-a\u0013,o\u001ea\u0019";
                            next = 23;
                            continue outer;
                        case 23:
                            strArr[index] = intern;
                            index = 25;
                            str = "t\u0008>eRp\u0014 hRw\u0009\"\u007f\u0017`Gm";
                            next = 24;
                            continue outer;
                        case 24:
                            strArr[index] = intern;
                            index = 26;
                            str = "m\u0013;l\u001em\u0019m}\u0007w\u0015my\u001bi\u0018w-";
                            next = 25;
                            continue outer;
                        case 25:
                            strArr[index] = intern;
                            index = 27;
                            str = "Z&} DYV\u0012%";
                            next = 26;
                            continue outer;
                        case 26:
                            strArr[index] = intern;
                            index = 28;
                            str = "p\u001c*R\u0002v\u0018+d\n";
                            next = 27;
                            continue outer;
                        case 27:
                            strArr[index] = intern;
                            index = 29;
                            str = "w\u0018?{\u0017v\"9d\u001fa";
                            next = 28;
                            continue outer;
                        case 28:
                            strArr[index] = intern;
                            index = 30;
                            str = "l\u0012>y";
                            next = 29;
                            continue outer;
                        case 29:
                            strArr[index] = intern;
                            index = 31;
                            str = "j\u0012#h";
                            next = 30;
                            continue outer;
                        case 30:
                            strArr[index] = intern;
                            index = 32;
                            str = "v\u0018=b\u0000p\"/l\u0006g\u0015";
                            next = 31;
                            continue outer;
                        case 31:
                            strArr[index] = intern;
                            index = 33;
                            str = "`\u0018/x\u0015";
                            next = 32;
                            continue outer;
                        case 32:
                            strArr[index] = intern;
                            index = 34;
                            str = "t\u0008>eRp\u0014 hRv\u001c#j\u0017wGm";
                            next = 33;
                            continue outer;
                        case 33:
                            strArr[index] = intern;
                            index = 35;
                            str = "f\u001c.f\u0007t\"%b\u0001p";
                            next = 34;
                            continue outer;
                        case 34:
                            strArr[index] = intern;
                            index = 36;
                            str = "j\u00129d\u0014m\u001e,y\u001bk\u0013\u0012`\u0013|";
                            next = 35;
                            continue outer;
                        case 35:
                            strArr[index] = intern;
                            index = 37;
                            str = "l\u0018,\u007f\u0006f\u0018,y";
                            next = 36;
                            continue outer;
                        case 36:
                            strArr[index] = intern;
                            index = 38;
                            str = "p\u0014 h\u001dq\u0009";
                            next = 37;
                            continue outer;
                        case 37:
                            strArr[index] = intern;
                            index = 39;
                            str = "`\u0018/x\u0015>]";
                            next = 38;
                            continue outer;
                        case 38:
                            strArr[index] = intern;
                            index = 40;
                            str = "w\u0018?{\u0017v\"8\u007f\u001e";
                            next = 39;
                            continue outer;
                        case 39:
                            strArr[index] = intern;
                            index = 41;
                            str = "a\u0013,o\u001ea";
                            next = 40;
                            continue outer;
                        case 40:
                            strArr[index] = intern;
                            index = 42;
                            str = "w\u0011(h\u0002[\u0009$`\u0017";
                            next = 41;
                            continue outer;
                        case 41:
                            strArr[index] = intern;
                            index = 43;
                            str = "r\u0014/\u007f\u0013p\u0018w-";
                            next = 42;
                            continue outer;
                        case 42:
                            strArr[index] = intern;
                            index = 44;
                            str = "`\u0014>l\u0010h\u0018";
                            next = 43;
                            continue outer;
                        case 43:
                            strArr[index] = intern;
                            index = 45;
                            str = "w\u00128c\u0016>]";
                            next = 44;
                            continue outer;
                        case 44:
                            strArr[index] = intern;
                            index = 46;
                            str = "h\u0014*e\u0006>]";
                            next = 45;
                            continue outer;
                        case 45:
                            strArr[index] = intern;
                            index = 47;
                            str = "w\u0018<x\u0017j\u001e(";
                            next = 46;
                            continue outer;
                        case 46:
                            strArr[index] = intern;
                            index = 48;
                            str = "t\u0008>e-w\u00189y\u001bj\u001a>";
                            next = 47;
                            continue outer;
                        case 47:
                            strArr[index] = intern;
                            strings = strArr;
                            preferences = null;
                            break outer;
                        default:
                            strArr[index] = intern;
                            index = 1;
                            str = "s\u001c&h\u0007t";
                            next = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    public static int getInt(final Context context, final String key, final int defValue) {
        getPreferences(context);
        return preferences.getInt(key, defValue);
    }

    public static long getLong(final Context context, final String key, final long defValue) {
        getPreferences(context);
        return preferences.getLong(key, defValue);
    }

    public static String getString(final Context context, final String key, final String defValue) {
        getPreferences(context);
        return preferences.getString(key, defValue);
    }

    private static void applySettings() {
        Logger.verbose();
        final String string = preferences.getString(strings[33], strings[31]);
        if (!string.equals(strings[31])) {
            if (string.toLowerCase().equals(strings[41])) {
                PushService.b = true;
            } else if (string.toLowerCase().equals(strings[44])) {
                PushService.b = false;
            }
            Logger.debug();
        }
        final String string2 = preferences.getString(strings[17], strings[31]);
        if (!string2.equals(strings[31])) {
            if (string2.toLowerCase().equals(strings[41])) {
                PushService.y = true;
            } else if (string2.toLowerCase().equals(strings[44])) {
                PushService.y = false;
            }
        }
        final String string3 = preferences.getString(strings[20], strings[31]);
        if (!string3.equals(strings[31])) {
            if (string3.toLowerCase().equals(strings[41])) {
                PushService.d(true);
            } else if (string3.toLowerCase().equals(strings[44])) {
                PushService.d(false);
            }
            Logger.debug();
        }
        final String string4 = preferences.getString(strings[4], strings[31]);
        if (!string4.equals(strings[31])) {
            if (string4.toLowerCase().equals(strings[41])) {
                PushService.m = true;
            } else if (string4.toLowerCase().equals(strings[44])) {
                PushService.m = false;
            }
            Logger.debug();
        }
        final int int1 = preferences.getInt(strings[23], -1);
        if (int1 != -1) {
            if (int1 == 1) {
                PushService.n_2 = true;
            } else if (int1 == 0) {
                PushService.n_2 = false;
            }
            Logger.debug();
        }
        final String string5 = preferences.getString(strings[22], strings[31]);
        if (!string5.equals(strings[31])) {
            if (string5.toLowerCase().equals(strings[41])) {
                PushService.x = true;
            } else if (string5.toLowerCase().equals(strings[44])) {
                PushService.x = false;
            }
        }
        final String string6 = preferences.getString(strings[40], "");
        if (!StringUtils.isEmpty(string6)) {
            ServerAddressCache.setServerUrl(string6);
        }
        final String string7 = preferences.getString(strings[1], strings[31]);
        if (!string7.equals(strings[31])) {
            if (string7.toLowerCase().equals(strings[41])) {
                PushService.c(true);
            } else if (string7.toLowerCase().equals(strings[44])) {
                PushService.c(false);
            }
        }
        final String string8 = preferences.getString(strings[19], strings[31]);
        if (!string8.equals(strings[31])) {
            if (string8.toLowerCase().equals(strings[41])) {
                PushService.b(true);
            } else if (string8.toLowerCase().equals(strings[44])) {
                PushService.b(false);
            }
        }
        final int int2 = preferences.getInt(strings[37], -1);
        if (int2 != -1) {
            PushService.d(int2);
        }
        final int int3 = preferences.getInt(strings[36], -1);
        if (int3 != -1) {
            PushService.h = int3;
            ServiceInterface.f(CoreConstants.d);
        }
        final int int4 = preferences.getInt(strings[5], -1);
        if (int4 != -1) {
            PushService.l_2 = int4;
            PushService.a(int4);
        }
        final String string9 = preferences.getString(strings[30], strings[31]);
        if (!string9.equals(strings[31])) {
            PushService.k = string9;
            PushService.a(string9);
        }
        final String string10 = preferences.getString(strings[35], strings[31]);
        if (!string10.equals(strings[31])) {
            PushService.d(string10);
        }
        final String string11 = preferences.getString(strings[10], strings[31]);
        if (!string11.equals(strings[31])) {
            PushService.c(string11);
        }
        final int int5 = preferences.getInt(strings[0], -1);
        if (int5 != -1) {
            PushService.d = int5;
        }
        final String string12 = preferences.getString(strings[28], strings[31]);
        if (!string12.equals(strings[31])) {
            PushService.b(string12);
        }
        final int int6 = preferences.getInt(strings[13], -1);
        if (int6 != -1) {
            PushService.b(int6);
        }
        final String string13 = preferences.getString(strings[2], strings[31]);
        if (!string13.equals(strings[31])) {
            PushService.w_2 = string13;
        }
        final String string14 = preferences.getString(strings[11], strings[31]);
        if (!string14.equals(strings[31])) {
            if (string14.toLowerCase().equals(strings[41])) {
                PushService.a(true);
            } else if (string14.toLowerCase().equals(strings[44])) {
                PushService.a(false);
            }
        }
        final int int7 = preferences.getInt(strings[42], -1);
        if (int7 != -1) {
            PushService.c(int7);
        }
        final int int8 = preferences.getInt(strings[38], -1);
        if (int8 != -1) {
            PushService.z_2 = int8;
        }
        final int int9 = preferences.getInt(strings[32], -1);
        if (int9 != -1) {
            ServiceInterface.c(int9);
        }
        final int int10 = preferences.getInt(strings[9], -1);
        if (int10 != -1) {
            ServiceInterface.d(int10);
        }
        final String string15 = preferences.getString(strings[12], strings[31]);
        if (!string15.equals(strings[31])) {
            ServiceInterface.a(string15);
        }
        final String string16 = preferences.getString(strings[3], strings[31]);
        if (!string16.equals(strings[31])) {
            ServiceInterface.b(string16);
        }
        final long long1 = preferences.getLong(strings[29], -1L);
        if (-1L != long1) {
            PushService.e = long1;
        }
    }

    public static void applyStoredSettings(final Context context) {
        try {
            getPreferences(context);
            applySettings();
        } catch (Exception ex) {
            Logger.error();
        }
    }

    public static void storeSettings(final Context context, final JSONObject jsonObject) {
        final SharedPreferences prefs = getPreferences(context);
        final SharedPreferences.Editor edit = prefs.edit();
        final String optString = jsonObject.optString(strings[33], strings[31]);
        if (!optString.equals(strings[31])) {
            edit.putString(strings[33], optString);
        }
        final String optString2 = jsonObject.optString(strings[11], strings[31]);
        if (!optString2.equals(strings[31])) {
            edit.putString(strings[11], optString2);
        }
        final int optInt = jsonObject.optInt(strings[36], -1);
        if (optInt != -1) {
            edit.putInt(strings[36], optInt);
        }
        final int optInt2 = jsonObject.optInt(strings[23], -1);
        if (optInt2 != -1) {
            edit.putInt(strings[23], optInt2);
        }
        final int optInt3 = jsonObject.optInt(strings[37], -1);
        if (optInt3 != -1) {
            edit.putInt(strings[37], optInt3);
        }
        final String optString3 = jsonObject.optString(strings[19], strings[31]);
        if (!optString3.equals(strings[31])) {
            edit.putString(strings[19], optString3);
        }
        final String optString4 = jsonObject.optString(strings[30], strings[31]);
        if (!optString4.equals(strings[31])) {
            edit.putString(strings[30], optString4);
        }
        final String optString5 = jsonObject.optString(strings[35], strings[31]);
        if (!optString5.equals(strings[31])) {
            edit.putString(strings[35], optString5);
        }
        final String optString6 = jsonObject.optString(strings[28], strings[31]);
        if (!optString6.equals(strings[31])) {
            edit.putString(strings[28], optString6);
        }
        final int optInt4 = jsonObject.optInt(strings[5], -1);
        if (optInt4 != -1) {
            edit.putInt(strings[5], optInt4);
        }
        final String optString7 = jsonObject.optString(strings[10], strings[31]);
        if (!optString7.equals(strings[31])) {
            edit.putString(strings[10], optString7);
        }
        final String optString8 = jsonObject.optString(strings[4], strings[31]);
        if (!optString8.equals(strings[31])) {
            edit.putString(strings[4], optString8);
        }
        final String optString9 = jsonObject.optString(strings[20], strings[31]);
        if (!optString9.equals(strings[31])) {
            edit.putString(strings[20], optString9);
        }
        final String optString10 = jsonObject.optString(strings[1], strings[31]);
        if (!optString10.equals(strings[31])) {
            edit.putString(strings[1], optString10);
        }
        final String optString11 = jsonObject.optString(strings[2], strings[31]);
        if (!optString11.equals(strings[31])) {
            edit.putString(strings[2], optString11);
        }
        final String optString12 = jsonObject.optString(strings[22], strings[31]);
        if (!optString12.equals(strings[31])) {
            edit.putString(strings[22], optString12);
        }
        final String optString13 = jsonObject.optString(strings[17], strings[31]);
        if (!optString13.equals(strings[31])) {
            edit.putString(strings[17], optString13);
        }
        final int optInt5 = jsonObject.optInt(strings[13], -1);
        if (optInt5 != -1) {
            edit.putInt(strings[13], optInt5);
        }
        final int optInt6 = jsonObject.optInt(strings[32], -1);
        if (optInt6 != -1) {
            edit.putInt(strings[32], optInt6);
        }
        final int optInt7 = jsonObject.optInt(strings[9], -1);
        if (optInt7 != -1) {
            edit.putInt(strings[9], optInt7);
        }
        final String optString14 = jsonObject.optString(strings[12], strings[31]);
        if (!optString14.equals(strings[31])) {
            edit.putString(strings[12], optString14);
        }
        final String optString15 = jsonObject.optString(strings[3], strings[31]);
        if (!optString15.equals(strings[31])) {
            edit.putString(strings[3], optString15);
        }
        final int optInt8 = jsonObject.optInt(strings[0], -1);
        if (optInt8 != -1) {
            edit.putInt(strings[0], optInt8);
        }
        final String optString16 = jsonObject.optString(strings[7], strings[31]);
        if (!optString16.equals(strings[31])) {
            edit.putString(strings[7], optString16);
        }
        final String optString17 = jsonObject.optString(strings[24], strings[31]);
        if (!optString17.equals(strings[31])) {
            edit.putString(strings[24], optString17);
        }
        final String optString18 = jsonObject.optString(strings[18], strings[31]);
        if (!optString18.equals(strings[31])) {
            String s = strings[16];
            final Pattern compile = Pattern.compile(strings[27] + s + strings[15] + s + strings[14] + s + strings[6]);
            if (compile.matcher(optString18).matches()) {
                // Expands each "from-to" range into single values before storing the list.
                final String[] split = optString18.split("_");
                final String s2 = split[1];
                Logger.verbose();
                final String[] split2 = s2.split(",");
                final ArrayList<String> list = new ArrayList<>();
                boolean b = true;
                String[] array;
                for (int length = (array = split2).length, i = 0; i < length; ++i) {
                    final String str = array[i];
                    Logger.verbose();
                    final String[] split3 = str.split(strings[8]);
                    try {
                        final Integer value = Integer.parseInt(split3[0]);
                        final Integer value2 = Integer.parseInt(split3[1]);
                        if (value2 > value) {
                            for (int j = value; j <= value2; ++j) {
                                if (!list.contains(String.valueOf(j))) {
                                    list.add(String.valueOf(j));
                                }
                            }
                            continue;
                        }
                        Logger.error();
                        b = false;
                    } catch (Exception ex) {
                        b = false;
                        Logger.info();
                    }
                }
                if (b) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append(split[0] + "_");
                    final Iterator<String> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        sb.append(iterator.next()).append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    final String string = sb.toString();
                    edit.putString(strings[18], string);
                    Logger.debug();
                }
            } else {
                Logger.error();
            }
        }
        final long optLong = jsonObject.optLong(strings[29], -1L);
        if (optLong != -1L) {
            edit.putLong(strings[29], optLong);
        }
        edit.commit();
        applySettings();
    }

    public static short nextSequence(final Context context) {
        final SharedPreferences prefs = getPreferences(context);
        final int int1 = preferences.getInt(strings[47], 100);
        final SharedPreferences.Editor edit = prefs.edit();
        final int n = (1 + int1) % Short.MAX_VALUE;
        edit.putInt(strings[47], n);
        edit.commit();
        return (short)n;
    }

    public static void putInt(final Context context, final String key, final int value) {
        final SharedPreferences prefs = getPreferences(context);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static void putLong(final Context context, final String key, final long value) {
        final SharedPreferences prefs = getPreferences(context);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public static void putString(final Context context, final String key, final String value) {
        final SharedPreferences prefs = getPreferences(context);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    private static SharedPreferences getPreferences(final Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(strings[48], Context.MODE_PRIVATE);
        }
        return preferences;
    }

}
