/*
 * Sends every certificate check to the platform's default trust manager. A static initializer
 * finds that manager once by asking the default TrustManagerFactory for managers built over the
 * runtime's default trust store. The first X509TrustManager and the first X509ExtendedTrustManager
 * are cached in separate fields. The socket and engine overloads use the extended one, and the
 * two-argument overloads use the plain one. If a lookup finds nothing, the checks that need it
 * throw CertificateException instead of returning normally.
 */
package com.zaltavia.common.connector;

import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

public class DelegatingTrustManager extends X509ExtendedTrustManager
{
    protected static TrustManagerFactory trustManagerFactory = null;
    protected static TrustManager[] trustManagers = null;
    protected static X509TrustManager trustManager = null;
    protected static X509ExtendedTrustManager extendedTrustManager = null;
    
    static
    {
        try
        {
            // If getInstance or init throws, the catch below swallows the exception and both
            // manager fields stay null, so every check then fails with CertificateException.
            trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the runtime's default trust material instead
            // of a caller-supplied store.
            trustManagerFactory.init((KeyStore)null);
            trustManagers = trustManagerFactory.getTrustManagers();
            // An extended manager is also an X509TrustManager, so both fields may point at the
            // same object; the loop stops as soon as both are filled.
            for(int i = 0; i < trustManagers.length; i++)
            {
                if(null == trustManager)
                {
                    if(trustManagers[i] instanceof X509TrustManager)
                    {
                        trustManager = (X509TrustManager)trustManagers[i];
                    }
                }

                if(null == extendedTrustManager)
                {
                    if(trustManagers[i] instanceof X509ExtendedTrustManager)
                    {
                        extendedTrustManager = (X509ExtendedTrustManager)trustManagers[i];
                    }
                }
                
                if((null != trustManager) && (null != extendedTrustManager)) break;
            }
            
        }
        catch(NoSuchAlgorithmException | KeyStoreException nsae){}
    }
    
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        // Null means the static lookup found no extended manager, so the chain is rejected rather
        // than passed through unchecked; the other three extended overloads follow the same rule.
        if(null == extendedTrustManager)
            throw new CertificateException("No trust manager available");
        extendedTrustManager.checkClientTrusted(chain, authType, socket);
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
        if(null == extendedTrustManager)
            throw new CertificateException("No trust manager available");
        extendedTrustManager.checkClientTrusted(chain, authType, engine);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        if(null == extendedTrustManager)
            throw new CertificateException("No trust manager available");
        extendedTrustManager.checkServerTrusted(chain, authType, socket);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
        if(null == extendedTrustManager)
            throw new CertificateException("No trust manager available");
        extendedTrustManager.checkServerTrusted(chain, authType, engine);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // The two-argument checks use the plain manager, which the loop may fill even when no
        // extended manager exists, so these checks can succeed while the socket and engine
        // variants throw.
        if(null == trustManager)
            throw new CertificateException("No trust manager available");
        trustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if(null == trustManager)
            throw new CertificateException("No trust manager available");
        trustManager.checkServerTrusted(chain, authType);
	}

}
