package cn.jpush.android.inapp;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.PushConstants;
import cn.jpush.android.config.DeviceUtils;
import cn.jpush.android.config.FileUtils;
import cn.jpush.android.config.HttpRequester;
import cn.jpush.android.config.Logger;
import cn.jpush.android.config.PathUtils;
import cn.jpush.android.config.StringUtils;
import cn.jpush.android.service.ServiceInterface;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PushMessage2 implements Serializable
{

    private static final String strings[];

    public String url;
    public List<PushMessage2> subMessages;
    public int delay;
    public int period;
    public String extraContent;
    public String extraInfo;
    public int width;
    public int minVersion;
    public int flags;
    public String category;
    public String senderName;
    public String channelId;
    public String localPath;
    public int msgVersion;
    public String msgId;
    public String appKey;
    public boolean autoNotify;
    public int notifyFlag;
    public boolean isNotified;
    public String title;
    public String summary;
    public String iconPath;
    public String linkUrl;
    public String bigText;
    public String extraTag;
    public int msgKind;
    public int pushType;
    public boolean isRepeat;
    public String pageUrl;
    public String jsonString;
    public boolean hasImages;
    public int layout;
    public String contentText;
    public int sendChannel;
    public String pageName;
    public boolean isNew;
    public boolean isVisible2;
    public List<String> urlList;
    public int ttl2;
    public boolean isReadOnly;
    public boolean isSilent;
    public boolean isLocked;
    private boolean notified;
    public boolean isTimed;
    public int priority;
    public ArrayList<String> localPaths;
    public String messageText;

    static
    {
        String encoded[] = {
            "Q\u001aR 5\u0018[", "F\u0014S+=M\u001a@e7C\u0012H 5\u0018[", "J\u000fP5", "F\u0014S+=M\u001a@e7K\u0017A6qD\u0009K(q",
            "F\u0014S+=M\u001a@e", "L$A=%P\u001aW", "R\u001eV,>F", "L$I \"Q\u001aC ",
            "V\u0012I 5", "A\u0014J14L\u000f", "Q\u001eJ!\u000eA\u0013E+?G\u0017", "V\u000fH",
            "R\u001aC \u000eW\u0009H", "O\u0012J\u001a'G\u0009W,>L", "U\u0012@19", "N\u001a]*$V",
            "D\u0017E\"\"", "R\u000eW-\u000eV\u0002T ", "W\u0009H", "",
            "P\u001eT 0V", "F\u001eH$(", "~\u0000Q,5~\u0006", "G\u0003P70",
            "R\u001aC \u000eL\u001aI ", "W\u0009H6", "L$G*?V\u001eJ1\u000eV\u0002T ", "P\u001eW*$P\u0018A6",
            "K\u0016E\"4Q", "M\u000bP,>L\u0008"
        };
        strings = new String[encoded.length];
        for(int i = 0; i < encoded.length; i++)
            strings[i] = decode(encoded[i]);
    }

    public PushMessage2()
    {
        isNew = false;
        isVisible2 = false;
        urlList = null;
        ttl2 = -1;
        isReadOnly = false;
        isSilent = false;
        isLocked = false;
        notified = false;
        isTimed = false;
        priority = -1;
        localPaths = null;
        messageText = "";
    }

    // XOR-decodes an obfuscated string with a repeating five-value key
    private static String decode(String value)
    {
        char chars[] = value.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 34;
                break;
            case 1:
                key = 123;
                break;
            case 2:
                key = 36;
                break;
            case 3:
                key = 69;
                break;
            default:
                key = 81;
                break;
            }
            chars[i] = (char)(key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    private static boolean isInsideFolder(String base, String path) throws IOException
    {
        String basePath = new File(base).getCanonicalPath();
        String filePath = new File(path).getCanonicalPath();
        if(!basePath.endsWith(File.separator))
            basePath = basePath + File.separator;
        return filePath.startsWith(basePath);
    }

    // Downloads every url of the message into its cache folder; returns null if any download fails
    public static PushMessage2 downloadResources(Context context, PushMessage2 message)
    {
        boolean ok = true;
        if(message.urlList != null && message.urlList.size() > 0)
        {
            message.localPaths = new ArrayList<>();
            for(String url : message.urlList)
            {
                if(StringUtils.isEmpty(url))
                {
                    Logger.error();
                    ok = false;
                    break;
                }
                byte data[] = HttpRequester.downloadBytes(url, 5, 5000L, 4);
                if(data == null)
                {
                    Logger.warn();
                    ServiceInterface.reportActionWithData(message.msgId, 1020, DeviceUtils.buildDeviceJson(context, url), context);
                    ok = false;
                    break;
                }
                try
                {
                    String name = url.substring(url.lastIndexOf("/") + 1);
                    String base = PathUtils.getCachePath(context, message.msgId);
                    String path = base + name;
                    if(!isInsideFolder(base, path))
                    {
                        Logger.error();
                        ok = false;
                        break;
                    }
                    if(!FileUtils.writeFile(path, data, context))
                    {
                        Logger.error();
                        ok = false;
                        break;
                    }
                    message.localPaths.add(path);
                    Logger.verbose();
                }
                catch(IOException e)
                {
                    Logger.error();
                    ok = false;
                    break;
                }
            }
        } else
        {
            Logger.error();
            ok = false;
        }
        if(ok)
        {
            Logger.info();
        } else
        {
            Logger.warn();
            ServiceInterface.reportAction(message.msgId, 1014, context);
            message = null;
        }
        return message;
    }

    static String downloadFile(String url, String msgId, String name, Context context)
    {
        Logger.verbose();
        if(MessageParser.isUrl(url) && context != null && !TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(name))
        {
            byte data[] = HttpRequester.downloadBytes(url, 5, 5000L, 4);
            if(data != null)
            {
                try
                {
                    String base = PathUtils.getCachePath(context, msgId);
                    String path = base + name;
                    if(!isInsideFolder(base, path))
                        return "";
                    FileUtils.writeFile(path, data, context);
                    Logger.verbose();
                    return path;
                }
                catch(IOException e)
                {
                    Logger.error();
                    return "";
                }
            }
            ServiceInterface.reportActionWithData(msgId, 1020, DeviceUtils.buildDeviceJson(context, url), context);
        }
        return "";
    }

    // Downloads each file name below the base url, into the cache or the external folder
    static boolean downloadFiles(ArrayList<String> names, Context context, String baseUrl, String msgId, boolean external)
    {
        boolean ok = false;
        Logger.verbose();
        if(MessageParser.isUrl(baseUrl) && context != null && names.size() > 0 && !TextUtils.isEmpty(msgId))
        {
            ok = true;
            for(String name : names)
            {
                String fileUrl;
                if(name != null && !name.startsWith(strings[2]))
                    fileUrl = baseUrl + name;
                else
                    fileUrl = name;
                byte data[] = HttpRequester.downloadBytes(fileUrl, 5, 5000L, 4);
                if(data != null)
                {
                    try
                    {
                        if(name.startsWith(strings[2]))
                            name = FileUtils.decodeName(name);
                        String base;
                        if(!external)
                            base = PathUtils.getCachePath(context, msgId);
                        else
                            base = PathUtils.getExternalPath(context, msgId);
                        String path = base + name;
                        if(!isInsideFolder(base, path))
                        {
                            ok = false;
                            continue;
                        }
                        FileUtils.writeFile(path, data, context);
                        Logger.verbose();
                    }
                    catch(IOException e)
                    {
                        Logger.error();
                        ok = false;
                    }
                    continue;
                }
                ServiceInterface.reportActionWithData(msgId, 1020, DeviceUtils.buildDeviceJson(context, fileUrl), context);
                ok = false;
            }
        }
        return ok;
    }

    public abstract void handle(Context context);

    public final void setLocalPath(String path)
    {
        localPath = path;
    }

    public final void setNotified(boolean notified)
    {
        this.notified = notified;
    }

    public final boolean canDisplay()
    {
        return msgKind == 3 || msgKind == 1;
    }

    protected abstract boolean parseContent(Context context, JSONObject json);

    public final boolean isContentView()
    {
        return msgKind == 2;
    }

    public final boolean parse(Context context, JSONObject json)
    {
        boolean result = false;
        Logger.verbose();
        pushType = json.optInt(strings[17], 3);
        isRepeat = json.optInt(strings[20], 0) > 0;
        isTimed = json.optInt(strings[8], 0) > 0;
        sendChannel = json.optInt(strings[10], 0);
        layout = json.optInt(strings[15], 1);
        contentText = json.optString(strings[26], "");
        pageName = json.optString(strings[24], "");
        url = json.optString(strings[18], "");
        pageUrl = json.optString(strings[12]);
        messageText = json.optString(strings[7], "");
        linkUrl = json.optString(strings[5], "");
        JSONObject options = json.optJSONObject(strings[29]);
        if(options != null)
        {
            Logger.info();
            ttl2 = options.optInt(strings[11], -1);
            delay = options.optInt(strings[21], -1);
            period = options.optInt(strings[6], -1);
            extraContent = options.optString(strings[23]);
            width = options.optInt(strings[14]);
            minVersion = options.optInt(strings[13], Integer.MIN_VALUE);
            flags = options.optInt(strings[16], 0);
        }
        if(!StringUtils.isEmpty(messageText))
        {
            url = url.replaceAll(strings[22], new StringBuilder(strings[19]).append(DeviceUtils.getServiceTime(context)).toString());
        }
        JSONObject resources = json.optJSONObject(strings[27]);
        if(resources != null)
        {
            Logger.info();
            try
            {
                jsonString = resources.toString();
                JSONArray urls = resources.getJSONArray(strings[25]);
                int length = urls.length();
                urlList = new LinkedList<>();
                for(int i = 0; i < length; i++)
                    urlList.add(urls.getString(i));
                hasImages = resources.optInt(strings[28], 1) > 0;
            }
            catch(Exception exception)
            {
                Logger.error();
                ServiceInterface.reportAction(msgId, 996, context);
                return result;
            }
        }
        if(StringUtils.isEmpty(pageName))
        {
            if(!isNotified)
            {
                Logger.debug();
                ServiceInterface.reportAction(msgId, 996, context);
                return result;
            }
            Logger.debug();
            pageName = PushConstants.DEFAULT_PAGE_NAME;
        }
        JSONObject content = MessageParser.getContentJson(context, msgId, json, strings[9]);
        if(content == null)
        {
            if(isNotified && autoNotify)
                result = true;
            return result;
        }
        if(isNotified && autoNotify)
            notified = true;
        return parseContent(context, content);
    }

    public final boolean isBanner()
    {
        return msgKind == 3;
    }

    public final String getFilePath()
    {
        return canDisplay() ? ((NotificationMessage)this).filePath : isContentView() ? ((ContentViewMessage)this).filePath : notified ? localPath : "";
    }

    public final String getResourceUrl()
    {
        return canDisplay() ? ((NotificationMessage)this).resourceUrl : isContentView() ? ((ContentViewMessage)this).resourceUrl : "";
    }

    public final boolean wasNotified()
    {
        return notified;
    }

    // Null when the text of a displayable message is empty
    public final String getTrimmedText()
    {
        String trimmed = null;
        if(canDisplay())
        {
            String text = ((NotificationMessage)this).text;
            if(text != null && !"".equals(text))
                trimmed = text.trim();
        } else
        if(isContentView())
        {
            String text = ((ContentViewMessage)this).text;
            if(text != null && !"".equals(text))
                trimmed = text.trim();
        } else
        {
            trimmed = "";
        }
        return trimmed;
    }

    public final MessageKey toMessageKey()
    {
        return new MessageKey(this, this);
    }
}
