package com.zaltavia.tvncpro.appletProgress;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.jnlp.DownloadServiceListener;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 *A very simple progress bar display for JNLP applets for displaying the download progress.
 */
public final class appletProgress
	implements DownloadServiceListener
{
/**
 * A String to display when a JNLP file download has failed.
 */
	private static final String DOWNLOAD_FAILED_MESG =
		"An error occurred while downloading the files. Please try again.";


/**
 * A String to display when the iTivitySplash.jpg image cannot be found.
 */
	private static final String CANNOT_FIND_SPLASH_IMAGE =
		"Unable to find iTivity splash image!";


/**
 * The default product title, used when no applet stub is available.
 */
	private static final String DEF_PRODUCT_TILE = "iTivity iManager Applet";


/**
 * The name of the applet parameter that can be used to specify the
 * product title.
 */
	private static final String PARAM_PRODUCT_TITLE = "prodTitle";


/**
 * The default code base directory in the jar repository.
 */
	private static final String DEFAULT_CODE_BASE_DIR = "jars";


/**
 * The file name of the splash image in the jar repository.
 */
	private static final String ITIVITY_SPLASH = "iTivitySplash.jpg";


/**
 * Reference to the main surface container - all UI elements will be added
 * to this container.
 */
private Container surfaceContainer = null;

/**
 * Reference to the applet stub which can be used to retrieve some of the
 * applet parameters.
 */
private AppletStub appletStub = null;

/**
 * Boolean value to indicate whether the progress GUI has been created.
 */
private boolean uiCreated = false;

private JProgressBar progressBar = null;
private JLabel       statusLabel = null;

private Color        defBackColor = null;
/**
 * Reference to the top panel - a container for both the heading and the
 * progress bar, etc.
 */
private JPanel       topPanel = null;

/**
  * Constructs an appletProgress object that makes use of the passed
  * container to create all the user-interface elements needed for
  * displaying the loading progress.
  *
  * @param container The container which will be used to display download
  *        progress, etc.
  */
	public appletProgress(Object container)
	{
		final Object stub = null;

		initProgressUI(container, stub);
	}


/**
  * Constructs an appletProgress object that makes use of the passed
  * container to create all the user-interface elements needed for
  * displaying the loading progress, and uses the passed applet stub
  * to obtain additional information necessary for the functioning of the
  * application. such as the product title.
  *
  * @param container The container which will be used to display download
  *        progress, etc.
  * @param stub Reference to an applet stub.
  */
	public appletProgress(Object container, Object stub)
	{
		initProgressUI(container, stub);
	}


/**
  * Initialises the progress UI elements.
  *
  * @param container The container which will be used to display download
  *        progress, etc.
  * @param stub Reference to an applet stub.
  */
	private void initProgressUI(Object container, Object stub)
	{

		try
		{
			defBackColor = new Color(216, 204, 198);
			surfaceContainer = (Container)container;

			if(stub != null)
				{
					appletStub = (AppletStub)stub;
				}
		}
		catch(ClassCastException classEx)
			{
				classEx.printStackTrace();
			}
	}

/**
 * Called by JNLP when a download fails; reports an error message.
 *
  *@param url The location of the download.
  *@param entryName The version of the download.
  */
	public void downloadFailed(URL url, String entryName) 
	{
		errorMesg(DOWNLOAD_FAILED_MESG);
	}


/**
  * Updates the progress display with the overall download progress.
  * 
  * @param url The location of the request.
  * @param entryName The version of the request.
  * @param readSoFar The number of bytes transferred so far.
  * @param total The total number of bytes to transfer.
  * @param overallPercent The percent done of the overall parts of the
  *        resources being downloaded.
  */
	public void progress(URL url, String entryName, long readSoFar, 
	                     long total, int overallPercent) 
	{
		updateProgressUI(overallPercent);
	}

/**
  * Progress update for validating the downloaded resources.
  * 
  * @param url The location of the request.
  * @param entryName The version of the request.
  * @param readSoFar The number of bytes transferred so far.
  * @param total The total number of bytes to transfer.
  * @param overallPercent The percent done of the overall parts of the
  *        resources being downloaded.
  */
	public void validating(URL url, String entryName,
	                       long readSoFar, long total,
	                       int overallPercent) 
	{
		updateProgressUI(overallPercent);
	}

/**
  * Progress update for upgrading an archive.
  * 
  * @param url The location of the request.
  * @param entryName The version of the request.
  * @param patchSize The third progress value reported by JNLP (unused).
  * @param patchPercent The progress value shown in the display.
  */
	public void upgradingArchive(URL url, String entryName, 
	                             int patchSize, int patchPercent) 
	{
		updateProgressUI(patchPercent);
	}


/**
 * Updates the user-interface depending on the current progress value.
 *
 * @param progress The current progress value.
 */
	private void updateProgressUI(int progress)
	{
		if( !uiCreated && progress > 0 && progress < 100)
		{
			create();
			uiCreated = true;
		}

		if(uiCreated)
		{
			progressBar.setValue(progress);

			if(progress >= 100)
			{
				statusLabel.setText("<html><font color=green size=-2>Loading completed!</font></html>");
				Timer doneTimer = new Timer(5000, new ActionListener(){
					public void actionPerformed(ActionEvent evt)
					{
						removeTopPanel();
						addiTivityImage();

					}

				}
				);
				doneTimer.setRepeats(false);
				doneTimer.start();

			}
		}
	}


/**
 * Removes the top panel from the container. This method can be used
 * to remove the top component (heading + progress bar, etc) once
 * all the work is complete.
 */
	private void removeTopPanel()
	{
		if(surfaceContainer != null)
		{
			surfaceContainer.remove(topPanel);
			surfaceContainer.invalidate();
			surfaceContainer.validate();
		}
	}


/**
 * Displays the iTivity splash image.
 */
	private void addiTivityImage()
	{
		if(surfaceContainer == null)
			return;

		URL imageURL = null;

		try
		{
			URL codeBaseURL = appletStub.getCodeBase();
	
			String baseUrlStr = codeBaseURL.toString();
			baseUrlStr += DEFAULT_CODE_BASE_DIR + "/";

			final URL siteImageURL = new URL(baseUrlStr + ITIVITY_SPLASH);
			imageURL = siteImageURL;
		}
		catch(NullPointerException nullEx)
			{
			}
		catch(StringIndexOutOfBoundsException indexOutEx)
			{
			}
		catch(IndexOutOfBoundsException indexOutEx)
			{
			}
		catch(MalformedURLException urlMalEx)
			{
			}

		if(imageURL == null)
		{
			errorMesg(CANNOT_FIND_SPLASH_IMAGE);
			return;
		}

		ImageIcon iTivitySplashImage = createImageIcon(imageURL);

		if(iTivitySplashImage == null)
			return;

		JLabel imageLabel = new JLabel();
		imageLabel.setIcon(iTivitySplashImage);

		JPanel imagePanel = new JPanel();

		imagePanel.setLayout( new BorderLayout(5, 5));
		imagePanel.setBackground(defBackColor);

		Border rbev = BorderFactory.createRaisedBevelBorder();
		Border lineBorder = BorderFactory.createLineBorder(Color.black, 2);
		Border etched = BorderFactory.createEtchedBorder(imagePanel.getBackground().darker(), imagePanel.getBackground().brighter());

		Border imgBorder = BorderFactory.createCompoundBorder(lineBorder, etched);

		CompoundBorder cb = BorderFactory.createCompoundBorder(rbev, imgBorder);
		imagePanel.setBorder(cb);
		imagePanel.add(imageLabel, BorderLayout.CENTER);


		surfaceContainer.setLayout( new BorderLayout(5, 5));
		surfaceContainer.add(imagePanel, BorderLayout.CENTER);
		surfaceContainer.setBackground(defBackColor);
		surfaceContainer.invalidate();
		surfaceContainer.validate();
	}


/**
* Creates all the user-interface elements related to download progress.
*/
	private void create()
	{
		if(surfaceContainer != null)
		{
			topPanel = createComponents();
			surfaceContainer.add(topPanel, BorderLayout.NORTH);
			surfaceContainer.setBackground(defBackColor);
			surfaceContainer.invalidate();
			surfaceContainer.validate();
		}
	}

/**
 * Creates the UI elements using the Swing framework.
 *
 * @return A panel containing the progress bar, and the heading, etc.
 */
	private JPanel createComponents()
	{

		JPanel componentsPanel = new JPanel();
		componentsPanel.setLayout( new BorderLayout(5, 5));
		componentsPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		componentsPanel.setBackground(defBackColor);

		String prodTitle = DEF_PRODUCT_TILE;

		if(appletStub != null)
		{
			String titleParam = appletStub.getParameter(PARAM_PRODUCT_TITLE);
			if(titleParam != null)
				prodTitle = titleParam;
		}

		String productHeading = "<html><div style=\"font-size: x-large; text-align: center; color:red;\">Downloading ...";
		productHeading += "<div style=\"font-size: medium; text-align: center; color:black;\">" + prodTitle + "</html>";
		JLabel productHeadingLabel = new JLabel(productHeading);


		componentsPanel.add(productHeadingLabel, BorderLayout.NORTH);

		// iTivity GIF image
		JLabel headingLabel = new JLabel();
		ImageIcon iTivityIcon = createImageIcon("resources/iTivityGroup16x16.gif");
		if(iTivityIcon != null)
		{
			headingLabel.setIcon(iTivityIcon);
			componentsPanel.add(headingLabel, BorderLayout.EAST);
		}

		statusLabel = new JLabel("<html><font color=green size=-2>Loading ...</font></html>");
		componentsPanel.add(statusLabel, BorderLayout.CENTER);

		progressBar = new JProgressBar(0, 100);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		componentsPanel.add(progressBar, BorderLayout.SOUTH);

		return componentsPanel;

	}


/**
 * Creates an image icon from the specified image path. The image path
 * is assumed to be a relative path, relative to this class.
 *
 * @param path The relative path of the image file.
 *
 * @return An image icon generated from the specified image string.
 */
	private ImageIcon createImageIcon(String path)
	{
		try
		{
			return new ImageIcon(getClass().getResource(path));
		}
		catch(NullPointerException nullEx)
			{
				return null;
			}
	}

/**
 * Creates an image icon from the specified image url. 
 *
 * @param imgUrl The url of the image file.
 *
 * @return An image icon generated from the specified url.
 */
	private ImageIcon createImageIcon(URL imgUrl)
	{
		try
		{
			return new ImageIcon(imgUrl);
		}
		catch(NullPointerException nullEx)
			{
				return null;
			}
	}


/**
 * Displays an error message either in the applet context status area, or
 * console based on whether an applet stub is available or not.
 *
 * @param error The error message to display
 */
	private void errorMesg(String error)
	{

		if( appletStub != null)
		{
			AppletContext appletContext = appletStub.getAppletContext();
			appletContext.showStatus(error);

		}
		else
		{
			System.out.println(error);
		}
	}


}
