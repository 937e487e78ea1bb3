package com.zaltavia.tvncpro.nodegui;

/*-------------------------------------------------------------------------
 * Name: SecretHolder
 * 
 * @desc Basic implementation of secret hold functionality.
---------------------------------------------------------------------------*/
public final class SecretHolder {

	/** used to encrypt/decrypt the secrets */
	private static final byte[] key = {};

	/** secret (stored !in plain text!) */
	private String plainText   = null;

	/** ditto in cipher text */
	private String cipherText  = null;

	private Crypter crypter    = null;

	/** used when secret requester hasn't supplied a hint */
	private String hint        = null;

	/*-------------------------------------------------------------------------
	 * Name: SecretHolder
	 * 
	 * @desc Constructor.
	---------------------------------------------------------------------------*/
	public SecretHolder() {
		// init using "empty" secrets
		setPlainText(null);
		setHint(null);
	}

	/*-------------------------------------------------------------------------
	 * Name: decrypt
	 * 
	 * @desc Decrypt attribute.
	 * @return unencrypted attribute.
	---------------------------------------------------------------------------*/
	public String decrypt() {

		if (crypter == null) {
			crypter = new Crypter(getPlainText(), key);
		} else {
			// reuse the crypter with the current plain text
			crypter.setKey(getPlainText());
		}

		// decrypt!
		setCipherText((String) crypter.process());

		// return decrypted secret
		return getCipherText();
	}

	/*-------------------------------------------------------------------------
	 * Name: encrypt
	 * 
	 * @desc Encrypt attribute.
	 * @return encrypted attribute.
	---------------------------------------------------------------------------*/
	public String encrypt() {

		if (crypter == null) {
			crypter = new Crypter(getPlainText(), key);
		}

		// encrypt process
		String newSecret = (String) crypter.process((Object) getCipherText());

		// store encrypted in plain text
		setPlainText(newSecret);

		crypter.setKey(newSecret);

		// return encrypted secret
		return newSecret;
	}

	/*-------------------------------------------------------------------------
	 * Name: setPlainText
	 * 
	 * @desc Set plain text attribute.
	 * @param plainText
	 *            plain text to set.
	---------------------------------------------------------------------------*/
	public void setPlainText(String plainText) {
		this.plainText = plainText;
	}

	/*-------------------------------------------------------------------------
	 * Name: getPlainText
	 * 
	 * @desc Get plain text attribute.
	 * @return plain text.
	---------------------------------------------------------------------------*/
	public String getPlainText() {
		return plainText;
	}

	/*-------------------------------------------------------------------------
	 * Name: setCipherText
	 * 
	 * @desc Set cipher text.
	 * @param cipherText
	 *            cipher text to set.
	---------------------------------------------------------------------------*/
	public void setCipherText(String cipherText) {
		this.cipherText = cipherText;
	}

	/*-------------------------------------------------------------------------
	 * Name: getCipherText
	 * 
	 * @desc Get cipher text.
	 * @return cipher text.
	---------------------------------------------------------------------------*/
	public String getCipherText() {
		return cipherText;
	}

	/*-------------------------------------------------------------------------
	 * Name: setHint
	 * 
	 * @desc Set hint.
	 * @param hint
	 *            hint to set.
	---------------------------------------------------------------------------*/
	public void setHint(String hint) {
		this.hint = hint;
	}

	/*-------------------------------------------------------------------------
	 * Name: getHint
	 * 
	 * @desc Get hint.
	 * @return hint text that describes which secret is requested.
	---------------------------------------------------------------------------*/
	public String getHint() {
		return hint;
	}
}
