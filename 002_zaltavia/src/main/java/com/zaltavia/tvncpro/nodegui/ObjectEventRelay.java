package com.zaltavia.tvncpro.nodegui;

/**
 * Passes the license state of file info records to the owning filter.
 * @see com.zaltavia.tvncpro.nodegui.AbstractItemFilter
 * @see com.zaltavia.tvncpro.nodegui.DataListener
 */

class ObjectEventRelay
	implements DataListener
{
	final AbstractItemFilter owner;

	/**
	 * Default constructor
	 * @param owner the AbstractItemFilter that is the owner of this object
	 */

	public ObjectEventRelay( AbstractItemFilter owner )
	{
		this.owner = owner;
	}

	/**
	 * Handles a <code>DataEvent</code>.
	 * @param de the <code>DataEvent</code> to handle
	 */

	@Override
	public void onDataChanged( DataEvent de )
	{
		if (de == null)
			return;
		com.zaltavia.tvncpro.records.ProfileHeader data = de.getData();
		if (data == null)
			return;
		// interpret data
		if (data instanceof com.zaltavia.tvncpro.records.FileInfoRecord) {
			int ls = ((com.zaltavia.tvncpro.records.FileInfoRecord) data).getFlags2();
			if ((LicenseState.isActive( ls )))
				AbstractItemFilter.applyLicenseState( owner, ls, owner.licenseTarget );
		}
	}
}
