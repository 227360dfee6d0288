package cn.jpush.android.inapp;

import cn.jpush.android.config.StringUtils;

public final class MessageKey
{

    private static final String strings[];
    final PushMessage2 message;
    public String msgId;
    public String msgType;

    static
    {
        String encoded[] = {
            "\"4\u0019\u0014hEq\u0001Y", "cg\u001f-|3"
        };
        strings = new String[encoded.length];
        for(int i = 0; i < encoded.length; i++)
            strings[i] = decode(encoded[i]);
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
                key = 14;
                break;
            case 1:
                key = 20;
                break;
            case 2:
                key = 120;
                break;
            case 3:
                key = 100;
                break;
            default:
                key = 24;
                break;
            }
            chars[i] = (char)(key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    public MessageKey(PushMessage2 message, PushMessage2 source)
    {
        this.message = message;
        msgId = source.msgId;
        msgType = source.appKey;
    }

    @Override
    public final boolean equals(Object obj)
    {
        boolean equal = false;
        if(obj instanceof MessageKey)
        {
            MessageKey other = (MessageKey)obj;
            if(!StringUtils.isEmpty(msgId) && !StringUtils.isEmpty(other.msgId) && StringUtils.isEqual(msgId, other.msgId))
            {
                if(StringUtils.isEmpty(msgType) && StringUtils.isEmpty(other.msgType))
                    equal = true;
                else
                if(!StringUtils.isEmpty(msgType) && !StringUtils.isEmpty(other.msgType) && StringUtils.isEqual(msgType, other.msgType))
                    equal = true;
            }
        }
        return equal;
    }

    // equal keys share their msgId, so its hash serves them all
    @Override
    public final int hashCode()
    {
        return msgId == null ? 0 : msgId.hashCode();
    }

    @Override
    public final String toString()
    {
        return new StringBuilder(strings[1]).append(msgId).append(strings[0]).append(msgType).toString();
    }

}
