package cn.jpush.android.c;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.a_2;
import cn.jpush.android.config.Logger;
import cn.jpush.android.config.ServerAddressCache;
import cn.jpush.android.config.StringUtils;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ServiceInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class z {
    private static final String[] z;
    private static SharedPreferences a;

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
                            z = strArr;
                            a = null;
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

    public static int a(final Context context, final String key, final int defValue) {
        c(context);
        return a.getInt(key, defValue);
    }

    public static long a(final Context context, final String key, final long defValue) {
        c(context);
        return a.getLong(key, defValue);
    }

    public static String a(final Context context, final String key, final String defValue) {
        c(context);
        return a.getString(key, defValue);
    }

    private static void a() {
        Logger.verbose();
        final String string = a.getString(z[33], z[31]);
        if (!string.equals(z[31])) {
            if (string.toLowerCase().equals(z[41])) {
                PushService.b = true;
            } else if (string.toLowerCase().equals(z[44])) {
                PushService.b = false;
            }
            new StringBuilder(z[39]).append(string).toString();
            Logger.debug();
        }
        final String string2 = a.getString(z[17], z[31]);
        if (!string2.equals(z[31])) {
            if (string2.toLowerCase().equals(z[41])) {
                PushService.y = true;
            } else if (string2.toLowerCase().equals(z[44])) {
                PushService.y = false;
            }
        }
        final String string3 = a.getString(z[20], z[31]);
        if (!string3.equals(z[31])) {
            if (string3.toLowerCase().equals(z[41])) {
                PushService.d(true);
            } else if (string3.toLowerCase().equals(z[44])) {
                PushService.d(false);
            }
            new StringBuilder(z[45]).append(string3).toString();
            Logger.debug();
        }
        final String string4 = a.getString(z[4], z[31]);
        if (!string4.equals(z[31])) {
            if (string4.toLowerCase().equals(z[41])) {
                PushService.m = true;
            } else if (string4.toLowerCase().equals(z[44])) {
                PushService.m = false;
            }
            new StringBuilder(z[43]).append(string4).toString();
            Logger.debug();
        }
        final int int1 = a.getInt(z[23], -1);
        if (int1 != -1) {
            if (int1 == 1) {
                PushService.n_2 = true;
            } else if (int1 == 0) {
                PushService.n_2 = false;
            }
            new StringBuilder(z[46]).append(PushService.n_2).toString();
            Logger.debug();
        }
        final String string5 = a.getString(z[22], z[31]);
        if (!string5.equals(z[31])) {
            if (string5.toLowerCase().equals(z[41])) {
                PushService.x = true;
            } else if (string5.toLowerCase().equals(z[44])) {
                PushService.x = false;
            }
        }
        final String string6 = a.getString(z[40], "");
        if (!StringUtils.isEmpty(string6)) {
            ServerAddressCache.setServerUrl(string6);
        }
        final String string7 = a.getString(z[1], z[31]);
        if (!string7.equals(z[31])) {
            if (string7.toLowerCase().equals(z[41])) {
                PushService.c(true);
            } else if (string7.toLowerCase().equals(z[44])) {
                PushService.c(false);
            }
        }
        final String string8 = a.getString(z[19], z[31]);
        if (!string8.equals(z[31])) {
            if (string8.toLowerCase().equals(z[41])) {
                PushService.b(true);
            } else if (string8.toLowerCase().equals(z[44])) {
                PushService.b(false);
            }
        }
        final int int2 = a.getInt(z[37], -1);
        if (int2 != -1) {
            PushService.d(int2);
        }
        final int int3 = a.getInt(z[36], -1);
        if (int3 != -1) {
            PushService.h = int3;
            ServiceInterface.f(a_2.d);
        }
        final int int4 = a.getInt(z[5], -1);
        if (int4 != -1) {
            PushService.l_2 = int4;
            PushService.a(int4);
        }
        final String string9 = a.getString(z[30], z[31]);
        if (!string9.equals(z[31])) {
            PushService.k = string9;
            PushService.a(string9);
        }
        final String string10 = a.getString(z[35], z[31]);
        if (!string10.equals(z[31])) {
            PushService.d(string10);
        }
        final String string11 = a.getString(z[10], z[31]);
        if (!string11.equals(z[31])) {
            PushService.c(string11);
        }
        final int int5 = a.getInt(z[0], -1);
        if (int5 != -1) {
            PushService.d = int5;
        }
        final String string12 = a.getString(z[28], z[31]);
        if (!string12.equals(z[31])) {
            PushService.b(string12);
        }
        final int int6 = a.getInt(z[13], -1);
        if (int6 != -1) {
            PushService.b(int6);
        }
        final String string13 = a.getString(z[2], z[31]);
        if (!string13.equals(z[31])) {
            PushService.w_2 = string13;
        }
        final String string14 = a.getString(z[11], z[31]);
        if (!string14.equals(z[31])) {
            if (string14.toLowerCase().equals(z[41])) {
                PushService.a(true);
            } else if (string14.toLowerCase().equals(z[44])) {
                PushService.a(false);
            }
        }
        final int int7 = a.getInt(z[42], -1);
        if (int7 != -1) {
            PushService.c(int7);
        }
        final int int8 = a.getInt(z[38], -1);
        if (int8 != -1) {
            PushService.z_2 = int8;
        }
        final int int9 = a.getInt(z[32], -1);
        if (int9 != -1) {
            ServiceInterface.c(int9);
        }
        final int int10 = a.getInt(z[9], -1);
        if (int10 != -1) {
            ServiceInterface.d(int10);
        }
        final String string15 = a.getString(z[12], z[31]);
        if (!string15.equals(z[31])) {
            ServiceInterface.a(string15);
        }
        final String string16 = a.getString(z[3], z[31]);
        if (!string16.equals(z[31])) {
            ServiceInterface.b(string16);
        }
        final long long1 = a.getLong(z[29], -1L);
        if (-1L != long1) {
            PushService.e = long1;
        }
    }

    public static void a(final Context context) {
        try {
            c(context);
            a();
        } catch (Exception ex) {
            ex.getMessage();
            Logger.error();
        }
    }

    public static void a(final Context context, final JSONObject jsonObject) {
        final SharedPreferences prefs = c(context);
        final android.content.SharedPreferences.Editor edit = prefs.edit();
        final String optString = jsonObject.optString(z[33], z[31]);
        if (!optString.equals(z[31])) {
            edit.putString(z[33], optString);
        }
        final String optString2 = jsonObject.optString(z[11], z[31]);
        if (!optString2.equals(z[31])) {
            edit.putString(z[11], optString2);
        }
        final int optInt = jsonObject.optInt(z[36], -1);
        if (optInt != -1) {
            edit.putInt(z[36], optInt);
        }
        final int optInt2 = jsonObject.optInt(z[23], -1);
        if (optInt2 != -1) {
            edit.putInt(z[23], optInt2);
        }
        final int optInt3 = jsonObject.optInt(z[37], -1);
        if (optInt3 != -1) {
            edit.putInt(z[37], optInt3);
        }
        final String optString3 = jsonObject.optString(z[19], z[31]);
        if (!optString3.equals(z[31])) {
            edit.putString(z[19], optString3);
        }
        final String optString4 = jsonObject.optString(z[30], z[31]);
        if (!optString4.equals(z[31])) {
            edit.putString(z[30], optString4);
        }
        final String optString5 = jsonObject.optString(z[35], z[31]);
        if (!optString5.equals(z[31])) {
            edit.putString(z[35], optString5);
        }
        final String optString6 = jsonObject.optString(z[28], z[31]);
        if (!optString6.equals(z[31])) {
            edit.putString(z[28], optString6);
        }
        final int optInt4 = jsonObject.optInt(z[5], -1);
        if (optInt4 != -1) {
            edit.putInt(z[5], optInt4);
        }
        final String optString7 = jsonObject.optString(z[10], z[31]);
        if (!optString7.equals(z[31])) {
            edit.putString(z[10], optString7);
        }
        final String optString8 = jsonObject.optString(z[4], z[31]);
        if (!optString8.equals(z[31])) {
            edit.putString(z[4], optString8);
        }
        final String optString9 = jsonObject.optString(z[20], z[31]);
        if (!optString9.equals(z[31])) {
            edit.putString(z[20], optString9);
        }
        final String optString10 = jsonObject.optString(z[1], z[31]);
        if (!optString10.equals(z[31])) {
            edit.putString(z[1], optString10);
        }
        final String optString11 = jsonObject.optString(z[2], z[31]);
        if (!optString11.equals(z[31])) {
            edit.putString(z[2], optString11);
        }
        final String optString12 = jsonObject.optString(z[22], z[31]);
        if (!optString12.equals(z[31])) {
            edit.putString(z[22], optString12);
        }
        final String optString13 = jsonObject.optString(z[17], z[31]);
        if (!optString13.equals(z[31])) {
            edit.putString(z[17], optString13);
        }
        final int optInt5 = jsonObject.optInt(z[13], -1);
        if (optInt5 != -1) {
            edit.putInt(z[13], optInt5);
        }
        final int optInt6 = jsonObject.optInt(z[32], -1);
        if (optInt6 != -1) {
            edit.putInt(z[32], optInt6);
        }
        final int optInt7 = jsonObject.optInt(z[9], -1);
        if (optInt7 != -1) {
            edit.putInt(z[9], optInt7);
        }
        final String optString14 = jsonObject.optString(z[12], z[31]);
        if (!optString14.equals(z[31])) {
            edit.putString(z[12], optString14);
        }
        final String optString15 = jsonObject.optString(z[3], z[31]);
        if (!optString15.equals(z[31])) {
            edit.putString(z[3], optString15);
        }
        final int optInt8 = jsonObject.optInt(z[0], -1);
        if (optInt8 != -1) {
            edit.putInt(z[0], optInt8);
        }
        final String optString16 = jsonObject.optString(z[7], z[31]);
        if (!optString16.equals(z[31])) {
            edit.putString(z[7], optString16);
        }
        final String optString17 = jsonObject.optString(z[24], z[31]);
        if (!optString17.equals(z[31])) {
            edit.putString(z[24], optString17);
        }
        final String optString18 = jsonObject.optString(z[18], z[31]);
        if (!optString18.equals(z[31])) {
            String s = z[16];
            final Pattern compile = Pattern.compile(z[27] + s + z[15] + s + z[14] + s + z[6]);
            if (compile.matcher(optString18).matches()) {
                // Expands each "from-to" range into single values before storing the list.
                final String[] split = optString18.split("_");
                final String s2 = split[1];
                new StringBuilder(z[34]).append(s2).toString();
                Logger.trace();
                final String[] split2 = s2.split(",");
                final ArrayList<String> list = new ArrayList<>();
                boolean b = true;
                String[] array;
                for (int length = (array = split2).length, i = 0; i < length; ++i) {
                    final String str = array[i];
                    new StringBuilder(z[21]).append(str).toString();
                    Logger.trace();
                    final String[] split3 = str.split(z[8]);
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
                        new StringBuilder(z[26]).append(optString18).toString();
                        Logger.error();
                        b = false;
                    } catch (Exception ex) {
                        new StringBuilder(z[26]).append(optString18).toString();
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
                    edit.putString(z[18], string);
                    new StringBuilder(z[25]).append(string).toString();
                    Logger.debug();
                }
            } else {
                new StringBuilder(z[26]).append(optString18).toString();
                Logger.error();
            }
        }
        final long optLong = jsonObject.optLong(z[29], -1L);
        if (optLong != -1L) {
            edit.putLong(z[29], optLong);
        }
        edit.commit();
        a();
    }

    public static short b(final Context context) {
        final SharedPreferences prefs = c(context);
        final int int1 = a.getInt(z[47], 100);
        final android.content.SharedPreferences.Editor edit = prefs.edit();
        final int n = (1 + int1) % 32767;
        edit.putInt(z[47], n);
        edit.commit();
        return (short)n;
    }

    public static void b(final Context context, final String key, final int value) {
        final SharedPreferences prefs = c(context);
        final android.content.SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static void b(final Context context, final String key, final long value) {
        final SharedPreferences prefs = c(context);
        final android.content.SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public static void b(final Context context, final String key, final String value) {
        final SharedPreferences prefs = c(context);
        final android.content.SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    private static SharedPreferences c(final Context context) {
        if (a == null) {
            a = context.getSharedPreferences(z[48], Context.MODE_PRIVATE);
        }
        return a;
    }

}
