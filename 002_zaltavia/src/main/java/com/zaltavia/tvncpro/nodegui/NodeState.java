package com.zaltavia.tvncpro.nodegui;

/**
 * What a tree node shows and connects to: its name, type, host and port.
 */
public class NodeState implements Cloneable {

    public static boolean toggleFlag;
    public static boolean stateFlag;
    public static boolean tracing;

    private String name;
    private int type;
    private String hostName;
    private int port;
    private boolean active = true;

    public NodeState(String name, int type, String hostName, int port) {
        this.name = name;
        this.type = type;
        this.hostName = hostName;
        this.port = port;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getHostName() {
        return hostName;
    }

    public int getPort() {
        return port;
    }

    public String getAddress() {
        return hostName == null ? null : hostName + ":" + port;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        return name == null ? "" : active ? name : name + " (offline)";
    }

    public static boolean flowFlag;

    private int primaryTarget = -1;
    private int secondaryTarget = -1;

    public int getPrimaryTarget() {
        return primaryTarget;
    }

    public int getSecondaryTarget() {
        return secondaryTarget;
    }

    public static boolean flag;

    private boolean selected;
    private boolean modified;

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isModified() {
        return modified;
    }

    public int getLinkId() {
        return -1;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void applyOptions(NodeState defaults) {
        if (port <= 0 && defaults != null) {
            port = defaults.getPort();
        }
    }

    private String secondaryName;
    private String path;
    private int category;
    private int flags;

    public NodeState() {
        this(null, 0, null, 0);
    }

    public void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    /** The label the tree's label orders sort by: the node's second name. */
    public String getLabel() {
        return getSecondaryName();
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int compareNode(NodeState other) {
        return other == null ? 1 : String.valueOf(getName()).compareToIgnoreCase(String.valueOf(other.getName()));
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    private String origin;
    private String kind;
    private String lockOwner;
    private String version;
    private String comment;
    private int details;
    private boolean editable = true;

    public String getOrigin() {
        return origin;
    }

    public String getKind() {
        return kind;
    }

    public String getLockOwner() {
        return lockOwner;
    }

    public String getVersion() {
        return version;
    }

    public int getDetails() {
        return details;
    }

    public boolean isEditable() {
        return editable;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    private SecureSettings secureSettings;
    private ConnectionSettings style;
    private transient Object target;

    public SecureSettings getSecureSettings() {
        return secureSettings;
    }

    public void setSecureSettings(SecureSettings secureSettings) {
        this.secureSettings = secureSettings;
    }

    public ConnectionSettings getStyle() {
        return style;
    }

    public void setStyle(ConnectionSettings style) {
        this.style = style;
    }

    /** The viewer connection last opened on this node, if any. */
    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    private static int made;
    private final long time = System.currentTimeMillis();
    private final int sequence = nextSequence();

    private static synchronized int nextSequence() {
        return ++made;
    }

    /** When the node's state was made. */
    public long getTime() {
        return time;
    }

    /** The order the node states were made in: it orders those made at the same time. */
    public int getSequence() {
        return sequence;
    }

    /** The dialogs offer the modes 1 to 3. */
    public static boolean isValidMode(int mode) {
        return mode >= 1 && mode <= 3;
    }
}
