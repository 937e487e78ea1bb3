package com.zaltavia.tvncpro.nodegui;

/**
 * NameEditHandler.
 *
 */
public final class NameEditHandler implements EditListener2
{

    /* Messages. */
    private static final String msgUpInvalidToken = decode("");
    private static final String msgNoSecurityChecker = decode("");
    private static final String msgInvalidPath = decode("");
    private static final String msgNoOptions = decode("");
    private static final String msgEmptyHost = decode("");
    private static final String msgNotActive = decode("");
    private static final String msgHostSecurityDenied = decode("");
    private static final String msgPathAccessDenied = decode("");
    private static final String msgNoViewRegistry = decode("");
    private static final String msgHostAccessDenied = decode("");
    private static final String msgInvalidHost = decode("");
    private static final String msgNoInput = decode("");
    private static final String msgPathSecurityDenied = decode("");
    private static final String msgNoAccessChecker = decode("");
    private static final String msgEmptyPath = decode("");
    private static final String msgDone = decode("");

    /* Host name that skips the access checks. */
    private static final String exemptHost = decode("");

    /* Prefix for logged messages. */
    private static final String logPrefix = decode("");

    /* Connection. */
    private Callback2 connection = null;
    private boolean valid = false;

    /* Connection handler. */
    private TreeNode handler = null;

    /* Related updaters. */
    private StatusRecorder primaryUpdater = null;
    private StatusRecorder secondaryUpdater = null;


    /**
     * Constructs NameEditHandler object.
     *
     * @param conn Connection.
     * @param h Handler.
     * @param u1 Primary update widget.
     * @param u2 Secondary update widget.
     */
    public NameEditHandler(Callback2 conn, TreeNode h, StatusRecorder u1, StatusRecorder u2)
    {
        super();

        connection = conn;
        valid = false;

        /* Handler and related updaters. */
        setHandler(h);
        setPrimaryUpdater(u1);
        setSecondaryUpdater(u2);

    }   /* End of NameEditHandler(Callback2, TreeNode, StatusRecorder, StatusRecorder), NameEditHandler class. */





    /*
     * decode().
     *
     * Constant strings are stored XOR-scrambled; this restores them.
     */
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();

        for (int i = 0; i < chars.length; i++)
        {

            int key;

            switch (i % 5)
            {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);

        }

        return new String(chars).intern();

    }   /* End of decode(String), NameEditHandler class. */





    @Override
    public void update(StatusEvent evt)
    {

        valid = applyEdit(evt);

    }   /* End of update(StatusEvent), NameEditHandler class. */





    public boolean applyEdit(StatusEvent evt)
    {
        String s;
        String host;
        String path = null;

        if (evt == null || connection == null)
        {

            showError(msgNoInput);

            return false;

        }

        ClientOptions options = connection.getOptions();

        if (options == null)
        {

            showError(msgNoOptions);

            return false;

        }

        /* Getting label. */
        host = evt.getLabel();

        if (host == null || host.length() <= 0)
        {

            showError(msgEmptyHost);

            return false;

        }

        /* Check host. */
        if (!HostUtils.isValidName(host))
        {

            showError(msgInvalidHost);

            return false;

        }

        /* Directory and folder entries are addressed by path. */
        boolean isFolder = (options instanceof DirectoryEntry) || (options instanceof FolderItem);
        boolean direct = (options instanceof DirectoryEntry) && ((DirectoryEntry) options).isDirect();

        /* Assign path. */
        if (isFolder && (!direct))
        {

            path = HostUtils.toPath(host);
            if (path == null || path.length() <= 0)
            {

                showError(msgEmptyPath);

                return false;

            }

            /* Check token. */
            TokenPair tp = new TokenPair(path);
            String first = tp.getFirstPart();
            String second = tp.getSecondPart();

            if (!HostUtils.isValidName(first) || !HostUtils.isValidName(second))
            {

                /* Invalid token. */
                showError(msgUpInvalidToken);

                return false;

            }

            /* Check path. */
            if (!HostUtils.isValidPath(path))
            {

                /* Invalid path. */
                showError(msgInvalidPath);

                return false;

            }

            /* Apply change. */
            options.setPath(path);
            connection.setPath(path);

        }
        else
        {

            s = connection.getHostName();

            if (handler != null)
            {

                handler.rename(connection, host);
                handler.refresh(connection, false, true);

            }

            /* Update component. */
            if (primaryUpdater != null)
            {

                int type = connection.getType();

                if (FlagUtils.isTracked(type))
                {

                    primaryUpdater.remove(s, type);
                    primaryUpdater.add(host, type);

                }

            }

            /* Update component. */
            if (secondaryUpdater != null)
            {

                int type = connection.getType();

                secondaryUpdater.remove(s, type);
                secondaryUpdater.add(host, type);

            }

        }

        /* Assign host. */
        Config myParams = connection.getConfig();

        if (myParams != null)
        {

            myParams.setHost(host);

        }

        /* Assign states. */
        TreeNode mgr = ViewRegistry.current();

        if (mgr != null)
        {

            mgr.reset();
            mgr.register(connection);

            /* Set status message. */
            mgr.refresh(connection, false, true);

            if (ErrorReporter.resultCode == 0)
            {

                if (AppContext.accessCheckEnabled())
                {

                    AccessChecker checker = Connector.getAccessChecker();

                    if (checker == null)
                    {

                        showError(msgNoAccessChecker);

                        return false;

                    }

                    /* Check access. */
                    if (!host.equals(exemptHost))
                    {

                        if (isFolder && (!direct))
                        {

                            if (!checker.checkPath(path))
                            {

                                /* No access. */
                                showError(msgPathAccessDenied);

                                return false;

                            }

                        }
                        else if (!checker.checkHost(host))
                        {

                            /* No access. */
                            showError(msgHostAccessDenied);

                            return false;

                        }

                    }

                    if (myParams == null || (!myParams.isActive()))
                    {

                        showError(msgNotActive);

                        return true;

                    }

                    /* Restart. */
                    Connector.shutdown();
                    Connector.startup();

                    /* Security clearance check. */
                    SecurityChecker securityChecker = SecurityRegistry.getChecker();

                    if (securityChecker == null)
                    {

                        showError(msgNoSecurityChecker);

                        return false;

                    }

                    /* Check security clearance. */
                    if (!host.equals(exemptHost))
                    {

                        if (isFolder && (!direct))
                        {

                            if (!securityChecker.checkPath(path))
                            {

                                /* No security clearance. */
                                showError(msgPathSecurityDenied);

                                return false;

                            }

                        }
                        else if (!securityChecker.checkHost(host))
                        {

                            /* No security clearance. */
                            showError(msgHostSecurityDenied);

                            return false;

                        }

                    }

                    if (myParams == null || (!myParams.isActive()))
                    {

                        showError(msgNotActive);

                        return true;

                    }

                    /* Restart. */
                    SecurityRegistry.shutdown();
                    SecurityRegistry.startup();

                }

                showError(msgDone);

                return true;

            }

        }

        showError(msgNoViewRegistry);

        return false;

    }   /* End of applyEdit(StatusEvent), NameEditHandler class. */





    /*
     * setHandler().
     */
    public void setHandler(TreeNode ci)
    {

        handler = ci;

    }   /* End of setHandler(TreeNode), NameEditHandler class. */





    /*
     * getHandler().
     */
    public TreeNode getHandler()
    {

        return (handler);

    }   /* End of getHandler(), NameEditHandler class. */





    /*
     * setPrimaryUpdater().
     */
    public void setPrimaryUpdater(StatusRecorder c)
    {

        primaryUpdater = c;

    }   /* End of setPrimaryUpdater(StatusRecorder), NameEditHandler class. */





    /*
     * getPrimaryUpdater().
     */
    public StatusRecorder getPrimaryUpdater()
    {

        return (primaryUpdater);

    }   /* End of getPrimaryUpdater(), NameEditHandler class. */





    /*
     * setSecondaryUpdater().
     */
    public void setSecondaryUpdater(StatusRecorder c)
    {

        secondaryUpdater = c;

    }   /* End of setSecondaryUpdater(StatusRecorder), NameEditHandler class. */





    /*
     * getSecondaryUpdater().
     */
    public StatusRecorder getSecondaryUpdater()
    {

        return (secondaryUpdater);

    }   /* End of getSecondaryUpdater(), NameEditHandler class. */





    /*
     * showError().
     */
    private void showError(String s)
    {

        if (s != null)
        {

            DebugLog.info(logPrefix + s);

        }

    }   /* End of showError(String), NameEditHandler class. */


}   /* End of NameEditHandler class. */
