package com.zaltavia.common.connector;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PipedOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.StandardSocketOptions;
import java.net.UnknownHostException;
import java.nio.channels.SocketChannel;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Vector;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * A virtual process that connects to a server over an SSL channel
 * and writes the ports of the known channels to its output.
 * 
 */
public class ConnectorVirtualProcess extends com.zaltavia.common.virtual.VirtualProcess implements ConnectorComponent {
    private static final boolean VERBOSE = false;
    private static final String tag = "ConnectorVirtualProcess";

    protected ChannelHandler handler = null;
    protected String host     = null;
    protected int port        = -1;
    
    protected InetSocketAddress remoteAddress;
    protected SocketChannel channel   = null; // this is the connection to the server

	protected Vector<ChannelInfo> records = null;

	protected SSLContext sslContext = null;
	protected SSLEngine sslEngine;

	/**
	 * 
	 * @param host
	 * @param port
	 * @param secret secret passed to the channel handler
	 * @return a ConnectorVirtualProcess object, or null if the setup fails
	 * @throws IOException
	 */
    public static ConnectorVirtualProcess connect(String host, int port, String secret) throws IOException {

        KeyStore ks = null;
        KeyStore ts = null;
        KeyManagerFactory kmf = null;
        TrustManagerFactory tmf = null;
		TrustManager[] tm = null;
		
        try {
            Security.insertProviderAt(new BouncyCastleProvider(), 1);
        } catch (Exception e) {
            // Ignore any error with this
            System.err.println(strings[17]);
            System.err.println(strings[16] + e);
            //Ignore any errors, continue as if this did not happen
        }

        // socket setup stuff    
        ConnectorVirtualProcess rtn_obj = new ConnectorVirtualProcess(host, port);

        // open channel
        rtn_obj.remoteAddress = new InetSocketAddress(host, port);
        rtn_obj.channel = SocketChannel.open();
        rtn_obj.channel.configureBlocking(true); // blocking mode
        rtn_obj.channel.setOption(StandardSocketOptions.TCP_NODELAY, true);
        Socket socket = rtn_obj.channel.socket();
        socket.setTcpNoDelay(true);
        socket.setSendBufferSize(65536);
        socket.setReceiveBufferSize(65536);
        socket.setSoTimeout(0);
        rtn_obj.channel.connect(rtn_obj.remoteAddress);
        
        try {
            rtn_obj.records = ChannelInfo.loadAll();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }
             
        try {

            ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ts = KeyStore.getInstance(KeyStore.getDefaultType());

            ks.load(null);
            ts.load(null);

            kmf = KeyManagerFactory.getInstance(strings[18]);
            tmf = TrustManagerFactory.getInstance(strings[18]);
            tm = new TrustManager[]{new DelegatingTrustManager()};
                     
            kmf.init(ks, null);
            tmf.init(ts);
                         
            //depends on provider
            rtn_obj.sslContext = SSLContext.getInstance(strings[12]);
            
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (CertificateException e) {
            e.printStackTrace();
            return null;
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
            return null;
        } catch (KeyStoreException e) {
            e.printStackTrace();
            return null;
        }
        
        try {
            //custom
            rtn_obj.sslContext.init(null, tm, null);
         } catch (KeyManagementException e){
            e.printStackTrace();
            
            return null;
         } // this part makes sure that the connection is SSL!
         
        rtn_obj.sslEngine = rtn_obj.sslContext.createSSLEngine();
        rtn_obj.sslEngine.setUseClientMode(true);
        String[] enabledProtocols = rtn_obj.sslEngine.getEnabledProtocols();
        
        enabledProtocols = new String[] { strings[15]};
        rtn_obj.sslEngine.setEnabledProtocols(enabledProtocols);

        String[] enabledSuites = rtn_obj.sslEngine.getEnabledCipherSuites();
        
        enabledSuites = new String[] {strings[13], strings[14]};

        rtn_obj.sslEngine.setEnabledCipherSuites(enabledSuites);             
        rtn_obj.handler = new ChannelHandler(rtn_obj.records, rtn_obj.channel, rtn_obj.sslEngine);
        rtn_obj.handler.setSecret(secret);
        rtn_obj.handler.attach(rtn_obj);
        rtn_obj.handler.startProcessing();

        // write the channel ports to the process output
        try {            
            rtn_obj.sendHandshake();
        } catch (IOException e) {}

        return rtn_obj;
    }

    /**
     * Constructor
     */
    ConnectorVirtualProcess(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /*
     * Waits until the handler is ready, then writes the port of each known
     * channel, one per line, to the process output.
     */
         
    protected void sendHandshake() throws IOException {
        if (null == handler) return;
        // interrupts do not end the wait
        while (!handler.isReady()) {
            try { Thread.sleep(500); }
            catch (InterruptedException e) {
            }
        }
        
        PipedOutputStream l_outputStreamFromConnector = this.outputPipe;
        if (null == l_outputStreamFromConnector) return;

        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(l_outputStreamFromConnector));
        ChannelInfo ch_info = null;
        ch_info = handler.getChannel(1);
        if (null != ch_info) {
            writer.write(strings[0]+ch_info.getPort());
            writer.newLine();
        }
        ch_info = handler.getChannel(2);
        if (null != ch_info) {
            writer.write(strings[11]+ch_info.getPort());
            writer.newLine();
        }

        ch_info = handler.getChannel(3);
        if (null != ch_info) {
            writer.write(strings[5]+ ch_info.getPort());
            writer.newLine();
        }

        ch_info = handler.getChannel(4);
        if (null != ch_info) {
            writer.write(strings[10]+ ch_info.getPort());
            writer.newLine();
        }

        ch_info = handler.getChannel(6);
        if (null != ch_info) {
            writer.write(strings[9]+ ch_info.getPort());
            writer.newLine();
        }

        ch_info = handler.getChannel(7);
        if (null != ch_info) {
            writer.write(strings[2] + ch_info.getPort());
            writer.newLine();
        }

        ch_info = handler.getChannel(8);
        if (null != ch_info) {
            writer.write(strings[1] + ch_info.getPort());
            writer.newLine();
        }

        ch_info = handler.getChannel(9);
        if (null != ch_info) {
            writer.write(strings[3] + ch_info.getPort());
            writer.newLine();
        }

        ch_info = handler.getChannel(10);
        if (null != ch_info) {
            writer.write(strings[6] + ch_info.getPort());
            writer.newLine();
        }

        ch_info = handler.getChannel(11);
        if (null != ch_info) {
            writer.write(strings[7] + ch_info.getPort());
            writer.newLine();
        }

        ch_info = handler.getChannel(12);
        if (null != ch_info) {
            writer.write(strings[4] + ch_info.getPort());
            writer.newLine();
        }

        ch_info = handler.getChannel(13);
        if (null != ch_info) {
            writer.write(strings[8] + ch_info.getPort());
            writer.newLine();
        }

        writer.flush();
    }
   
    /**
     * Shuts down the handler and releases all references.
     */
    @Override
    public void destroy() {
        
        if (null != handler) {
            ChannelHandler tmp = handler;
            handler = null;
            tmp.shutdown();
        }
        
        setExitValue(0);

        handler = null;
        host = null;
        remoteAddress = null;
        channel = null;
        records = null;
        sslContext = null;
        sslEngine = null;
    }

	private static final String[] strings = {
		"channel1=",
		"channel8=",
		"channel7=",
		"channel9=",
		"channel12=",
		"channel3=",
		"channel10=",
		"channel11=",
		"channel13=",
		"channel6=",
		"channel4=",
		"channel2=",
		"TLS",
		"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
		"TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
		"TLSv1.2",
		"Exception: ",
		"Could not install the BouncyCastle provider",
		"SunX509"
	};

	// each character is XORed with a repeating five-value key
	private static String decode(String s) {
		char[] ac = s.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0:
					key = 0x38;
					break;
				case 1:
					key = 0x2d;
					break;
				case 2:
					key = 0x0b;
					break;
				case 3:
					key = 0x43;
					break;
				default:
					key = 0x25;
					break;
			}
			ac[i] = (char) (ac[i] ^ key);
			i++;
		} while (i < ac.length);
		return new String(ac).intern();
	}
}
