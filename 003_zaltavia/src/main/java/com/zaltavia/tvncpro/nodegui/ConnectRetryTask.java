/*
 * Asks a TreeController to connect a TreeNode, with both flags false. If the node is still not
 * connected afterwards, it reports a fixed error code through ErrorReporter.
 */
package com.zaltavia.tvncpro.nodegui;

final class ConnectRetryTask implements Runnable
{
    final TreeController client;


    final TreeNode connection;


    ConnectRetryTask( TreeController _client, TreeNode _connection )
    {
        super();

        client     = _client;
        connection = _connection;
    }


    @Override
    public void run()
    {
        // A NullPointerException from the connect call, the check or the report is caught and
        // dropped. The task then ends with no report.
        try
        {
            boolean symmetricRetry = false;
            client.connect( connection, symmetricRetry, false );

            final boolean connected = client.isConnected( connection );
            if ( connected )
            {
                return;
            }

            final int errorCode    = -3153;
            final String errorText = message;

            ErrorReporter.report( errorCode, errorText );
        }
        catch ( NullPointerException npe )
        {
        }
    }


    private static final String message = "";
}
