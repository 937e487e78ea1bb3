/*
 * Tree node type that keeps its own name, an encrypted password, enabled and active flags and
 * transient connection state, while its host and port are read from and written to AppContext. The
 * password is held in encrypted form through a ValueCipher created on first use; a plainPassword
 * brought in by a copy is encrypted on the next getPassword. clone copies persistent fields and
 * listeners to a new object. copyFrom also copies the cipher, the connected flag and the session.
 * copyStateFrom copies persistent fields into this node and then returns BaseItem.updateFrom.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.ActionHost;
import com.zaltavia.tvncpro.records.MessageType43;

import java.io.Serializable;

/**
 * إحدى عقد الشجرة.
 */
public final class ContainerNode
    extends BaseItem
    implements FrameSink, Cloneable, ActionHost, Serializable {

    /**
     * Default for enabled and for the selectable flag set in the constructor.
     */
    private static final boolean DEFAULT_FLAG = true;

    static final long serialVersionUID = 8546631291350180499L;

    private String name = null;
    private String plainPassword = null;
    private String encryptedPassword = null;
    /**
     * Transient fields are not serialized, so after deserialization the cipher, connected flag,
     * listeners, session and level hold Java defaults; the cipher is then rebuilt on the next
     * encrypt or decrypt.
     */
    private transient ValueCipher cipher = null;
    private boolean enabled = DEFAULT_FLAG;
    private boolean active = false;
    private transient boolean connected = false;
    private transient NodeUpdateListener updateListener = null;
    private transient NodeEventListener2 eventListener = null;
    private transient MessageType43 terminalType = null;
    private transient int priority = 0;
    /**
     * Label used when the node is not active, built once at class load by XOR with a key that
     * repeats every five chars.
     */
    private static final String defaultLabel;

    /**
     * Key bytes passed to every ValueCipher this class creates.
     */
    private static final byte[] cipherKey;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 0x18;
                    break;
                case 1:
                    key = 0x45;
                    break;
                case 2:
                    key = 0x71;
                    break;
                case 3:
                    key = 0x32;
                    break;
                default:
                    key = 0x72;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        defaultLabel = new String(chars).intern();
        cipherKey = new byte[]{};
    }

    /**
     * إنشاء عقدة جديدة
     *
     * @param   name   اسم العقدة
     * @param   host   اسم المضيف أو عنوان IP
     */
    public ContainerNode(String name, String host) {
        // Sets the fixed type and subtype values, then resets state so a new node starts inactive,
        // with default status, disconnected, with no session and at level 0.
        super(name, host);
        setNodeType(7);
        setSubtype(16);
        setSelectable(DEFAULT_FLAG);
        setActive(false);
        setConnected(false);
        setSession(null);
        setLevel(0);
    }

    /**
     * يشفر السلسلة، وينشئ المشفر عند أول استخدام
     */
    private String encrypt(String x)
    {
        // A null value comes back as null and leaves the cipher untouched. The first non-null
        // value creates the cipher with that value; later calls reuse it through setValue, so one
        // cipher serves both encrypt and decrypt.
        if (x == null)
        {
            return null;
        }

        if (cipher == null)
        {
            cipher = new ValueCipher(x, cipherKey);
        }
        else
        {
            cipher.setValue(x);
        }
        return (String) cipher.getEncrypted();
    }

    /**
     * يفك تشفير السلسلة ويعيد القيمة العادية
     */
    private String decrypt(String x)
    {
        if (x == null)
        {
            return null;
        }

        // If decrypt runs before any encrypt, the cipher is created with no value; the decrypted
        // result then becomes its current value.
        if (cipher == null)
        {
            cipher = new ValueCipher((Object) null, cipherKey);
        }

        String plain = (String) cipher.decrypt((Object) x);
        cipher.setValue(plain);
        return plain;
    }

    /**
     * Gets the label.
     */
    @Override
    public String getLabel() {
        // An active node takes its label from AppContext; otherwise the class-wide default is
        // returned, so the label never depends on name.
        if (isActive())
        {
            return AppContext.getActiveLabel();
        }

        return defaultLabel;
    }

    /**
     * Sets name
     */
    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * يحصل على الاسم
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Sets password
     */
    @Override
    public void setPassword(String x) {
        // plainPassword is cleared first so only the encrypted copy remains; a null argument
        // leaves encryptedPassword null.
        plainPassword = null;
        encryptedPassword = encrypt(x);
    }

    /**
     * يحصل على كلمة السر
     */
    @Override
    public String getPassword() {
        // A plain password copied in from another node is encrypted on first read and then
        // dropped, so the return value always comes from decrypting encryptedPassword.
        if (plainPassword != null)
            setPassword(plainPassword);

        return decrypt(encryptedPassword);
    }

    /**
     * Sets the host name or IP address
     */
    @Override
    public void setHost(String host) {
        // The host also becomes this node's name, and AppContext is saved straight away; getHost
        // reads the value back from AppContext, not from this node.
        setName(host);
        AppContext.setHost(host);
        AppContext.save();
    }

    /**
     * Gets the host name or IP address
     */
    @Override
    public String getHost() {
        return AppContext.getHost();
    }

    /**
     * ضبط كلمة المرور / منفذ
     */
    @Override
    public void setPasswordAndPort(String x) {
        // The same string is used as the password and as the AppContext port.
        setPassword(x);
        AppContext.setPort(x);
    }

    /**
     * يحصل على المنفذ
     */
    @Override
    public String getPort() {
        return AppContext.getPort();
    }

    /**
     * Sets the enabled flag
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Sets the active state
     */
    public void setActive(boolean active) {
        // An active node gets status 5; an inactive one goes back to BaseItem's default status.
        this.active = active;
        if (this.active)
        {
            setStatus(5);
        }
        else
        {
            setStatus(getDefaultStatus());
        }
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Sets the state of this node
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Gets the state of this node
     */
    public boolean isConnected() {
        return this.connected;
    }

    /**
     * Stores the reference to a NodeUpdateListener object
     */
    public void setUpdateListener(NodeUpdateListener listener) {
        this.updateListener = listener;
    }

    public NodeUpdateListener getUpdateListener() {
        return this.updateListener;
    }

    /**
     * Stores a reference to a NodeEventListener2 object
     */
    public void setEventListener(NodeEventListener2 listener) {
        this.eventListener = listener;
    }

    public NodeEventListener2 getEventListener() {
        return this.eventListener;
    }

    /**
     * Sets the session
     */
    @Override
    public void setSession(MessageType43 terminalType) {
        // The session is transient, so it does not survive serialization; copyFrom shares it by
        // reference.
        this.terminalType = terminalType;
    }

    /**
     * يحصل على الجلسة
     */
    @Override
    public MessageType43 getSession() {
        return terminalType;
    }

    /**
     * Sets the level
     */
    @Override
    public void setLevel(int priority) {
        // The level is transient, and none of the copy methods below set it.
        this.priority = priority;
    }

    /**
     * Gets the level
     */
    @Override
    public int getLevel() {
        return this.priority;
    }

    /**
     * Only BaseItem's state is assigned; copyFrom is the variant that also copies this class's
     * fields.
     */
    @Override
    public void assign(BaseItem node) {
        super.assign(node);
    }

    /**
     * استنساخ الحالة
     */
    public void copyFrom( ContainerNode node) {
        // BaseItem.assign runs first, then the fields are copied. Strings go through
        // DialogUtil.copy, while the cipher, listeners and session are assigned directly, so both
        // nodes then refer to the same objects. A null node throws at the first field read and is
        // caught.
        try {
            super.assign(node);
            name = DialogUtil.copy(node.name);
            plainPassword =
                DialogUtil.copy(node.plainPassword);
            encryptedPassword =
                DialogUtil.copy(node.encryptedPassword);
            cipher = node.cipher;
            enabled = node.enabled;
            active = node.active;
            connected = node.connected;
            updateListener = node.updateListener;
            eventListener = node.eventListener;
            terminalType = node.terminalType;
        }
        catch (ClassCastException ignore) { }
        catch (NullPointerException ignore) { }
    }

    /**
     * ينشئ نسخة من العقدة.
     */
    @Override
    public Object clone()
    {
        ContainerNode cpy = (ContainerNode) super.clone();

        // A null from super.clone is passed straight back.
        if (cpy == null)
        {
            return null;
        }

        // Locking this node keeps these reads from interleaving with copyStateFrom, which writes
        // the same fields under the same lock.
        synchronized(this)
        {
            cpy.name = DialogUtil.copy(name);
            cpy.plainPassword = DialogUtil.copy(plainPassword);
            cpy.encryptedPassword = DialogUtil.copy(encryptedPassword);
            cpy.enabled = enabled;
            cpy.active = active;
            cpy.updateListener = updateListener;
            cpy.eventListener = eventListener;
        }

        return cpy;
    }

    /**
     * Copies state
     */
    public boolean copyStateFrom(ContainerNode profile)
    {
        // Only this node is locked; the source is read without its lock. A null profile throws
        // NullPointerException, which is caught, and false is returned. Otherwise the result of
        // BaseItem.updateFrom is returned once this class's fields are copied.
        try
        {
            synchronized(this)
            {
                name = DialogUtil.copy(profile.name);
                plainPassword = DialogUtil.copy(profile.plainPassword);
                encryptedPassword = DialogUtil.copy(profile.encryptedPassword);
                enabled = profile.enabled;
                active = profile.active;
                updateListener = profile.updateListener;
                eventListener = profile.eventListener;
            }

            return super.updateFrom(profile);
        }
        catch (NullPointerException ignore) { }
        return false;
    }

}
