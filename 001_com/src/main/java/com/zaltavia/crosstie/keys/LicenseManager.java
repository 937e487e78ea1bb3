/*
 * Tracks a product's license and trial state across two on-disk stores, LicenseStore and
 * TrialStore, and turns that state into integer result codes with matching messages. computeStatus
 * derives the current state from which store files exist and whether the product key kept in
 * LicenseStore agrees with the fingerprint kept in TrialStore. activate, checkLicense and
 * activateWithKey branch on that state to create keys, start or extend timed periods, or accept an
 * owner code. Every store helper opens its store, does one read or write, closes it, and turns any
 * exception into a failure value (false, null or -1), so callers only ever see return values.
 * Several methods read RecordFile.guardCount: when it is zero they return at the marked points,
 * and when it is nonzero they fall through to later assignments.
 */
package com.zaltavia.crosstie.keys;

import java.util.Calendar;
import java.util.Date;

public class LicenseManager implements LicenseApi {
    protected String serialNumber;
    protected String ownerName;
    protected String ownerEmail;
    protected int version;
    private static final String[] STRINGS;

    /**
     * Passes the current time to the license store's first range; isClockTampered later reports no
     * tampering only while that stored value lies before the clock. Returns false when the file is
     * absent or any store call throws, and activate turns that into -4.
     */
    private static boolean recordCheckTime() {
        boolean recorded = false;
        Date now = new Date();
        if (LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                store.inFirstRange(now.getTime());
                recorded = true;
                store.close();
            } catch (Exception e) {
                recorded = false;
            }
        }
        return recorded;
    }

    /**
     * Builds the fixed six-character string of char codes 1 through 6 that verifyDefaultKey hands
     * to matchesStoredKey and that hasStoredKey compares against readAltName.
     */
    private static String buildDefaultKey() {
        StringBuffer buf = new StringBuffer();
        buf.append((char) 1);
        buf.append((char) 2);
        buf.append((char) 3);
        buf.append((char) 4);
        buf.append((char) 5);
        buf.append((char) 6);
        return buf.toString();
    }

    /**
     * Used for owner kinds 90–99: writes the given date as both start and end, saves both keys
     * with the owner name, then sets kind 4. The && chain stops at the first failure and leaves
     * the later steps unwritten; any failure gives -4.
     */
    private int saveAllRecords(Date date, ShortKey shortKey, ProductKey productKey) {
        int result = -4;
        if (storeStartDate(date) && storeEndDate(date) && saveRecords(shortKey, productKey)) {
            if (storeFlag(4)) {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Saves both keys and sets kind 3, the state checkLicense verifies through isCachedValid and
     * the record loaders; -4 if either step fails.
     */
    private int saveKeyAndFlag(ShortKey shortKey, ProductKey productKey) {
        int result = -4;
        if (saveRecords(shortKey, productKey)) {
            if (storeFlag(3)) {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Starts a timed period: start and end both receive defaultExpiry, kind becomes 2, and the
     * license flag is written as false, while extendTrial and the -1 path of activate write true.
     * The && chain stops at the first failed write.
     */
    private int activateTrial() {
        int result = -4;
        Date expiry = defaultExpiry();
        if (storeStartDate(expiry) && storeEndDate(expiry) && storeFlag(2)) {
            if (writeLicenseFlag(false)) {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Reads the six digits from HiddenComponent.format(6) as day, month and year pairs;
     * subtracting 48 turns each ASCII digit into its value. Calendar field 1 is YEAR, 2 is MONTH
     * and 5 is DAY_OF_MONTH; hour, minute and second keep the current time of day because
     * getInstance starts from now.
     */
    private static Date decodeDate(long encoded) {
        String digits = new HiddenComponent(encoded).format(6);
        int day = (digits.charAt(0) - 48) * 10 + (digits.charAt(1) - 48);
        int month = (digits.charAt(2) - 48) * 10 + (digits.charAt(3) - 48);
        int year = (digits.charAt(4) - 48) * 10 + (digits.charAt(5) - 48);
        // Calendar months are zero-based, so a month pair of 01 must become 0.
        month -= 1;
        // Years below 70 get 100 added, so a pair of 05 becomes 105 while 85 stays 85; the result
        // goes straight into Calendar.YEAR.
        if (year < 70) {
            year += 100;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, day);
        return calendar.getTime();
    }

    /**
     * 30L*24*60*60*1000 is 2,592,000,000 ms, thirty days, and the long literals keep the product
     * from overflowing int. nextDayMidnight then moves to the midnight that starts the following
     * day, so the expiry falls at the start of day 31 from today.
     */
    private static Date defaultExpiry() {
        Date date = new Date(System.currentTimeMillis() + 30L * 24L * 60L * 60L * 1000L);
        return nextDayMidnight(date);
    }

    /**
     * Field 6 is DAY_OF_YEAR, and adding to it rolls into the next month or year. Fields 11, 12
     * and 13 (HOUR_OF_DAY, MINUTE, SECOND) are zeroed, but milliseconds keep their value from the
     * input.
     */
    private static Date nextDayMidnight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(6, 1);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        return calendar.getTime();
    }

    /**
     * Creates and installs a product key for the two codes and writes its text into buffer only on
     * full success. Returns -1 for a null buffer or for codes outside 1–999 and 1–9999. Returns -2
     * when the TrialStore write fails and -3 when TrialStore cannot be opened. Otherwise it
     * returns activateKey's result, or -4 when the fixed key cannot be written.
     */
    private int generateKey(int siteCode, int productCode, StringBuffer buffer) {
        int guard = RecordFile.guardCount;
        if (buffer == null) {
            return -1;
        }
        if (siteCode >= 1L && siteCode <= 999L) {
            if (productCode >= 1L && productCode <= 9999L) {
                ProductKey key;
                int result;
                // When TrialStore already holds a self-consistent fingerprint, its serial number
                // is reused so the new key keeps the old serial; otherwise the key is built from
                // the two codes alone.
                stored: {
                    if (isStoredFingerprintValid()) {
                        ProductKey fingerprint = loadFingerprint();
                        key = new ProductKey(siteCode, productCode, fingerprint.getSerialNumber());
                        if (saveFingerprint(key)) {
                            result = 0;
                            if (guard == 0) {
                                break stored;
                            }
                        }
                        result = -2;
                        if (guard == 0) {
                            break stored;
                        }
                    }
                    key = new ProductKey(siteCode, productCode);
                    if (isStoreAccessible()) {
                        if (saveFingerprint(key)) {
                            result = 0;
                            if (guard == 0) {
                                break stored;
                            }
                        }
                        result = -2;
                        if (guard != 0) {
                            result = -3;
                        }
                    } else {
                        result = -3;
                    }
                }
                // The later steps run only after success, in this order: activateKey writes the
                // key into LicenseStore and sets kind 1, then verifyDefaultKey writes the fixed
                // key.
                if (result == 0) {
                    result = activateKey(key);
                }
                if (result == 0) {
                    if (!verifyDefaultKey()) {
                        result = -4;
                    }
                }
                if (result == 0) {
                    // Clearing first keeps the caller's earlier buffer contents from prefixing the
                    // key text.
                    buffer.setLength(0);
                    buffer.append(key.getKey());
                }
                return result;
            }
            return -1;
        }
        return -1;
    }

    /**
     * Reports only whether LicenseStore.openStore succeeds; unlike the other LicenseStore helpers,
     * it does not check hasFile first.
     */
    private static boolean isStoreReachable() {
        boolean reachable;
        try {
            LicenseStore store = LicenseStore.openStore();
            reachable = true;
            store.close();
        } catch (Exception e) {
            reachable = false;
        }
        return reachable;
    }

    /**
     * Writes the product key into LicenseStore and sets kind 1. Returns -5 up front when the store
     * cannot be opened and, in addition, either the license file is missing or no valid user
     * record loads. Returns -4 when saving the key or the flag fails.
     */
    private static int activateKey(ProductKey key) {
        int guard = RecordFile.guardCount;
        int result = 0;
        if ((!LicenseStore.hasFile() || loadUserRecord() == null) && !isStoreReachable()) {
            result = -5;
        }
        if (result == 0) {
            if (saveKeyRecord(key)) {
                if (storeFlag(1)) {
                    result = 0;
                    if (guard == 0) {
                        return result;
                    }
                }
                result = -4;
                if (guard == 0) {
                    return result;
                }
            }
            result = -4;
        }
        return result;
    }

    /**
     * Writes the date into the store's third range, the value loadLastDate returns and
     * getDaysRemaining uses for kind 4. A null date or a missing file gives false.
     */
    private static boolean storeEndDate(Date date) {
        boolean stored = false;
        if (date != null && LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                stored = store.inThirdRange(date.getTime());
                store.close();
            } catch (Exception e) {
                stored = false;
            }
        }
        return stored;
    }

    private static Date loadLastDate() {
        Date date = null;
        if (LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                date = new Date(store.thirdRangeValue());
                store.close();
            } catch (Exception e) {
                date = null;
            }
        }
        return date;
    }

    /**
     * Writes into the fourth range, which loadFirstDate reads back and getDaysRemaining uses for
     * kind 2.
     */
    private static boolean storeStartDate(Date date) {
        boolean stored = false;
        if (date != null && LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                stored = store.inFourthRange(date.getTime());
                store.close();
            } catch (Exception e) {
                stored = false;
            }
        }
        return stored;
    }

    private static Date loadFirstDate() {
        Date date = null;
        if (LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                date = new Date(store.fourthRangeValue());
                store.close();
            } catch (Exception e) {
                date = null;
            }
        }
        return date;
    }

    /**
     * Returns the store's own verifyWith result, not merely whether the call completed; gives
     * false when there is no file.
     */
    private static boolean writeLicenseFlag(boolean flag) {
        boolean written = false;
        if (LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                written = store.verifyWith(flag);
                store.close();
            } catch (Exception e) {
                written = false;
            }
        }
        return written;
    }

    /**
     * Starts as true, so a missing file or a failing store reports blocked, which makes
     * extendTrial return -16.
     */
    private static boolean readBlockedFlag() {
        boolean blocked = true;
        if (LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                blocked = store.checkVerified();
                store.close();
            } catch (Exception e) {
                blocked = true;
            }
        }
        return blocked;
    }

    /**
     * The kind numbers passed here are 1 (key created), 2 (timed), 3 (registered) and 4 (dated
     * registration). checkLicense switches on the same numbers when computeStatus returns them.
     */
    private static boolean storeFlag(int flag) {
        boolean stored = false;
        if (LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                stored = store.validateKind(flag);
                store.close();
            } catch (Exception e) {
                stored = false;
            }
        }
        return stored;
    }

    /**
     * Inclusive range 20–29; with the 61–63 and 90–99 checks below, these are the only owner kinds
     * activateWithKey accepts.
     */
    private static boolean isTwentySeries(int kind) {
        boolean inSeries = false;
        if (kind >= 20) {
            if (kind <= 29) {
                inSeries = true;
            }
        }
        return inSeries;
    }

    /**
     * Makes the same fillKindLabel call as readStoredStatus but returns the text written into the
     * buffer instead of the int result.
     */
    private static String readActivationText() {
        String text = null;
        StringBuffer buffer = new StringBuffer();
        if (LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                store.fillKindLabel(buffer);
                text = buffer.toString();
                store.close();
            } catch (Exception e) {
                text = null;
            }
        }
        return text;
    }

    /**
     * The int that fillKindLabel returns is the state computeStatus reports when both keys agree;
     * -1 with no file or on failure.
     */
    private static int readStoredStatus() {
        int status = -1;
        StringBuffer buffer = new StringBuffer();
        if (LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                status = store.fillKindLabel(buffer);
                store.close();
            } catch (Exception e) {
                status = -1;
            }
        }
        return status;
    }

    /**
     * Writes the owner name, both key texts and all their numeric parts in one matchesFull call.
     * That call's boolean result is ignored, so success means only that nothing threw. Both keys
     * must be non-null.
     */
    private static boolean saveRecords(ShortKey shortKey, ProductKey productKey) {
        boolean saved = false;
        if (shortKey != null && productKey != null && LicenseStore.hasFile()) {
            OwnerRecord owner = new OwnerRecord(shortKey, productKey);
            try {
                LicenseStore store = LicenseStore.openStore();
                store.matchesFull(owner.name(), shortKey.getKey(), productKey.getKey(), shortKey.getSiteCode(), shortKey.getSerialNumber(), productKey.getSiteCode(), productKey.getProductCode(), productKey.getSerialNumber());
                saved = true;
                store.close();
            } catch (Exception e) {
                saved = false;
            }
        }
        return saved;
    }

    /**
     * Builds an OwnerRecord from the stored name; returns null when the store has no name or any
     * call throws.
     */
    private static OwnerRecord loadOwnerRecord() {
        OwnerRecord owner = null;
        if (LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                String name = store.readName();
                if (name != null) {
                    owner = new OwnerRecord(name);
                }
                store.close();
            } catch (Exception e) {
                owner = null;
            }
        }
        return owner;
    }

    /**
     * Stores the key text with its site code, product code and serial; the matchesExtended result
     * is ignored.
     */
    private static boolean saveKeyRecord(ProductKey key) {
        boolean saved = false;
        if (key != null && LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                store.matchesExtended(key.getKey(), key.getSiteCode(), key.getProductCode(), key.getSerialNumber());
                saved = true;
                store.close();
            } catch (Exception e) {
                saved = false;
            }
        }
        return saved;
    }

    /**
     * Rebuilds a ProductKey from the stored numeric parts and accepts it only if its generated
     * text equals the stored text, so any changed number or text yields null.
     */
    private static ProductKey loadKeyRecord() {
        ProductKey key = null;
        if (LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                String text = store.readOwner();
                int siteCode = store.readFlags();
                int productCode = store.readIndex();
                long serial = store.readSerial();
                ProductKey candidate = new ProductKey(siteCode, productCode, serial);
                if (text.equals(candidate.getKey())) {
                    key = candidate;
                } else {
                    key = null;
                }
                store.close();
            } catch (Exception e) {
                key = null;
            }
        }
        return key;
    }

    /**
     * Applies the same round-trip check as loadKeyRecord to the ShortKey kept in the label,
     * version and timestamp fields.
     */
    private static ShortKey loadUserRecord() {
        ShortKey key = null;
        if (LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                String text = store.readLabel();
                int siteCode = store.readVersion();
                long serial = store.readTimestamp();
                ShortKey candidate = new ShortKey(siteCode, serial);
                if (text.equals(candidate.getKey())) {
                    key = candidate;
                } else {
                    key = null;
                }
                store.close();
            } catch (Exception e) {
                key = null;
            }
        }
        return key;
    }

    /**
     * Checks in the reverse direction from loadKeyRecord: it parses the stored text into a
     * ProductKey and requires all three parsed parts to equal the stored numbers. A parse that
     * throws counts as invalid.
     */
    private static boolean isCachedValid() {
        boolean valid = false;
        if (LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                int siteCode = store.readFlags();
                int productCode = store.readIndex();
                long serial = store.readSerial();
                String text = store.readOwner();
                ProductKey parsed = new ProductKey(text);
                int parsedSite = parsed.getSiteCode();
                int parsedProduct = parsed.getProductCode();
                long parsedSerial = parsed.getSerialNumber();
                if (siteCode == parsedSite) {
                    if (productCode == parsedProduct) {
                        if (serial == parsedSerial) {
                            valid = true;
                        }
                    }
                }
                store.close();
            } catch (Exception e) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Reports only whether TrialStore can be opened; generateKey uses this to choose -3.
     */
    private static boolean isStoreAccessible() {
        boolean accessible;
        try {
            TrialStore store = TrialStore.openStore();
            accessible = true;
            store.close();
        } catch (Exception e) {
            accessible = false;
        }
        return accessible;
    }

    /**
     * Unlike the LicenseStore savers, success here requires matchesRecord to return true, not just
     * the absence of an exception.
     */
    private static boolean saveFingerprint(ProductKey key) {
        boolean saved = false;
        if (TrialStore.hasFile()) {
            if (key != null) {
                try {
                    TrialStore store = TrialStore.openStore();
                    if (store.matchesRecord(key.getKey(), key.getSiteCode(), key.getProductCode(), key.getSerialNumber())) {
                        saved = true;
                    }
                    store.close();
                } catch (Exception e) {
                    saved = false;
                }
            }
        }
        return saved;
    }

    /**
     * Mirrors loadKeyRecord against TrialStore's name, version, count and timestamp fields.
     */
    private static ProductKey loadFingerprint() {
        ProductKey key = null;
        if (TrialStore.hasFile()) {
            try {
                TrialStore store = TrialStore.openStore();
                String text = store.readName();
                int siteCode = store.readVersion();
                int productCode = store.readCount();
                long serial = store.readTimestamp();
                ProductKey candidate = new ProductKey(siteCode, productCode, serial);
                if (text.equals(candidate.getKey())) {
                    key = candidate;
                } else {
                    key = null;
                }
                store.close();
            } catch (Exception e) {
                key = null;
            }
        }
        return key;
    }

    /**
     * Mirrors isCachedValid for TrialStore; computeStatus and generateKey check it before trusting
     * the fingerprint.
     */
    private static boolean isStoredFingerprintValid() {
        boolean valid = false;
        if (TrialStore.hasFile()) {
            try {
                TrialStore store = TrialStore.openStore();
                int siteCode = store.readVersion();
                int productCode = store.readCount();
                long serial = store.readTimestamp();
                String text = store.readName();
                ProductKey parsed = new ProductKey(text);
                int parsedSite = parsed.getSiteCode();
                int parsedProduct = parsed.getProductCode();
                long parsedSerial = parsed.getSerialNumber();
                if (siteCode == parsedSite) {
                    if (productCode == parsedProduct) {
                        if (serial == parsedSerial) {
                            valid = true;
                        }
                    }
                }
                store.close();
            } catch (Exception e) {
                valid = false;
            }
        }
        return valid;
    }

    private static boolean isSixtySeries(int kind) {
        boolean inSeries = false;
        if (kind >= 61) {
            if (kind <= 63) {
                inSeries = true;
            }
        }
        return inSeries;
    }

    private static boolean isNinetySeries(int kind) {
        boolean inSeries = false;
        if (kind >= 90) {
            if (kind <= 99) {
                inSeries = true;
            }
        }
        return inSeries;
    }

    /**
     * Starts as true, so a missing file or a read failure counts as tampering; only a stored
     * first-range time strictly before now clears it.
     */
    private static boolean isClockTampered() {
        boolean tampered = true;
        Date now = new Date();
        if (LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                if (new Date(store.firstRangeValue()).before(now)) {
                    tampered = false;
                }
                store.close();
            } catch (Exception e) {
                tampered = true;
            }
        }
        return tampered;
    }

    /**
     * Handles state 0 (neither file) and state -1 (inconsistent stores) by generating a key for
     * site 210 and product 2201, then recording the check time. In state 0 it returns
     * generateKey's result. Other states go through tryActivate, and on success the stored key is
     * appended.
     */
    public int activate(StringBuffer buffer) {
        int guard = RecordFile.guardCount;
        if (buffer == null) {
            return -1;
        }
        buffer.setLength(0);
        int status = computeStatus();
        int result;
        if (status == 0 || status == -1) {
            result = generateKey(210, 2201, buffer);
            // A failed check-time write overrides even a successful key with -4.
            if (!recordCheckTime()) {
                return -4;
            }
            if (result != 0 || status != -1) {
                return result;
            }
            result = -4;
            // In state -1, start and end are set thirty days before now, with kind 2 and the flag
            // true. getDaysRemaining then finds the period already over, so checkLicense reports
            // -10 unless the clock check fails first.
            Date start = new Date(System.currentTimeMillis() - 2592000000L);
            if (!storeStartDate(start) || !storeEndDate(start) || !storeFlag(2) || !writeLicenseFlag(true)) {
                return result;
            }
            result = 0;
            if (guard == 0) {
                return result;
            }
        }
        result = tryActivate(210, 2201);
        if (result == 0) {
            if (loadKeyRecord() == null) {
                result = -4;
                if (guard == 0) {
                    return result;
                }
            }
            // StringBuffer.append(Object) appends the key's toString; the record is loaded a
            // second time for this.
            buffer.append(loadKeyRecord());
        }
        return result;
    }

    /**
     * Returns -1 for null input, -12 or -13 when a text fails its isValid check, and -7 in state
     * -1. In state 0 it runs activate first and returns any failure. The owner code must then
     * agree with the stored keys field by field. Its serial must equal the product site code and
     * its expiry the product serial. Its kind and date must equal the short key's site code and
     * serial.
     */
    public int activateWithKey(String shortText, String ownerText) {
        if (shortText != null && ownerText != null) {
            if (!ShortKey.isValid(shortText)) {
                return -12;
            }
            if (!OwnerRecord.isValid(ownerText)) {
                return -13;
            }
            ShortKey shortKey = new ShortKey(shortText);
            OwnerRecord owner = new OwnerRecord(ownerText);
            int status = computeStatus();
            if (status == -1) {
                return -7;
            }
            if (status == 0) {
                int activated = activate(new StringBuffer());
                if (activated != 0) {
                    return activated;
                }
            }
            ProductKey productKey = loadKeyRecord();
            int result = -13;
            // Both sides pass through OwnerRecord.encode, so different product codes that encode
            // the same way still match.
            int series = OwnerRecord.encode(owner.series());
            if (OwnerRecord.encode(productKey.getProductCode()) == series
                    && productKey.getSiteCode() == owner.serial()
                    && productKey.getSerialNumber() == owner.expiry()
                    && shortKey.getSiteCode() == owner.kind()
                    && shortKey.getSerialNumber() == owner.date()
                    && (isTwentySeries(owner.kind()) || isNinetySeries(owner.kind()) || isSixtySeries(owner.kind()))) {
                result = 0;
            }
            // The save results are not checked, so result stays 0 once the fields match. Kinds
            // 90–99 get a dated registration with kind 4 from decodeDate(owner.date()); when
            // guardCount is nonzero, saveKeyAndFlag also runs and sets kind 3.
            if (result == 0) {
                if (isNinetySeries(owner.kind())) {
                    saveAllRecords(decodeDate(owner.date()), shortKey, productKey);
                    if (RecordFile.guardCount == 0) {
                        return result;
                    }
                }
                saveKeyAndFlag(shortKey, productKey);
            }
            return result;
        }
        return -1;
    }

    public boolean isBlocked() {
        boolean blocked = readBlockedFlag();
        return blocked;
    }

    /**
     * When not blocked, writes the flag true and moves start and end to the midnight after now
     * plus ten days (864,000,000 ms). Returns -16 when isBlocked is true and -4 when any write
     * fails; the nested ifs stop at the first failure.
     */
    public int extendTrial() {
        int result = -4;
        if (!isBlocked()) {
            Date extended = new Date(System.currentTimeMillis() + 10L * 24L * 60L * 60L * 1000L);
            Date expiry = nextDayMidnight(extended);
            boolean ok = false;
            ok = writeLicenseFlag(true);
            if (ok) {
                ok = storeStartDate(expiry);
                if (ok) {
                    ok = storeEndDate(expiry);
                    if (ok) {
                        result = 0;
                    }
                }
            }
        } else {
            result = -16;
        }
        return result;
    }

    /**
     * Returns whatever readAltName gives; null with no file or on error.
     */
    public String getStoredKey() {
        String key = null;
        if (LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                String text = store.readAltName();
                store.close();
                key = text;
            } catch (Exception e) {
                key = null;
            }
        }
        return key;
    }

    /**
     * Returns the store's writeName result for the given key; hasStoredKey later compares
     * readAltName with the same fixed text.
     */
    public boolean matchesStoredKey(String key) {
        boolean matched = false;
        if (key != null && LicenseStore.hasFile()) {
            try {
                LicenseStore store = LicenseStore.openStore();
                matched = store.writeName(key);
                store.close();
            } catch (Exception e) {
                matched = false;
            }
        }
        return matched;
    }

    /**
     * True only when the stored text exactly equals the fixed six-character key; a null stored
     * text gives false.
     */
    public boolean hasStoredKey() {
        boolean present = false;
        String defaultKey = buildDefaultKey();
        String storedKey = getStoredKey();
        if (storedKey != null && storedKey.equals(defaultKey)) {
            present = true;
        }
        return present;
    }

    public boolean verifyDefaultKey() {
        boolean verified = false;
        String defaultKey = buildDefaultKey();
        verified = matchesStoredKey(defaultKey);
        return verified;
    }

    /**
     * Deletes TrialStore's file and then LicenseStore's, but only tries the second if the first
     * succeeded. Returns true only when both deletions report success.
     */
    public boolean isEnvironmentValid() {
        boolean valid = false;
        boolean ok = TrialStore.deleteFile();
        if (ok) {
            ok = LicenseStore.deleteFile();
        }
        if (ok) {
            valid = true;
        }
        return valid;
    }

    public int getStatus() {
        int status = computeStatus();
        return status;
    }

    /**
     * Brings the stores into a usable state, then reports the outcome. State -1 returns -7. State
     * 0 runs activate and re-reads the state; state 1 runs activateTrial. tryActivate then
     * realigns the codes. On the final state, 0 gives -6, 1 gives -4, 2 and 4 get the timed
     * checks, 3 gets the record checks, and anything else gives -7.
     */
    public int checkLicense() {
        int guard = RecordFile.guardCount;
        StringBuffer buffer = new StringBuffer();
        int status = computeStatus();
        if (status == -1) {
            return -7;
        }
        if (status == 0) {
            int activated = activate(buffer);
            if (activated != 0) {
                return activated;
            }
            status = computeStatus();
        }
        if (status == 1) {
            int trial = activateTrial();
            if (trial != 0) {
                return trial;
            }
            // The recomputed value is discarded; current is read fresh after tryActivate.
            computeStatus();
        }
        int updated = tryActivate(210, 2201);
        if (updated != 0) {
            return updated;
        }
        int current = computeStatus();
        int result;
        unregistered: {
            registered: {
                // When guardCount is nonzero, case 0's break leaves only the switch, so control
                // continues into the time-limited checks.
                switch (current) {
                    case 0:
                        result = -6;
                        if (guard != 0) {
                            break;
                        }
                        return result;
                    case 1:
                        break unregistered;
                    case 2:
                    case 4:
                        break;
                    case 3:
                        break registered;
                    default:
                        return -7;
                }
                // time-limited states
                if (isClockTampered()) {
                    result = -17;
                    if (guard == 0) {
                        return result;
                    }
                }
                // Zero or more whole days left counts as valid; otherwise kind 2 gives -10 and
                // kind 4 gives -11.
                if (getDaysRemaining() >= 0) {
                    result = 0;
                    if (guard == 0) {
                        return result;
                    }
                }
                result = current == 2 ? -10 : -11;
                if (guard == 0) {
                    return result;
                }
            }
            // In the registered state, the stored key text must parse back to its numbers, and the
            // user, key and owner records must all load.
            if (isCachedValid() && loadUserRecord() != null && loadKeyRecord() != null && loadOwnerRecord() != null) {
                result = 0;
                if (guard == 0) {
                    return result;
                }
            }
            result = -4;
            if (guard == 0) {
                return result;
            }
        }
        // Reached from case 1 and from any earlier fall-through.
        result = -4;
        if (guard == 0) {
            return result;
        }
        result = -7;
        return result;
    }

    /**
     * Rewrites the stored key with the given site and product codes, keeping its serial. Returns
     * -4 when no valid key is stored or the LicenseStore write fails, and -2 when the TrialStore
     * write fails. A key whose codes already match gives 0 without any writes.
     */
    private int tryActivate(int siteCode, int productCode) {
        int result = -4;
        ProductKey current = loadKeyRecord();
        if (current != null) {
            if (current.getProductCode() != productCode || current.getSiteCode() != siteCode) {
                ProductKey updated = new ProductKey(siteCode, productCode, current.getSerialNumber());
                result = -4;
                if (saveKeyRecord(updated)) {
                    result = -2;
                    if (saveFingerprint(updated)) {
                        result = 0;
                    }
                }
                // && binds tighter than ||, so this returns on any failure. It also returns on
                // success when the site code is unchanged and both product codes encode equally.
                // Only a changed site code or product encoding restarts the timed period through
                // activateTrial.
                if (result != 0 || OwnerRecord.encode(current.getProductCode()) == OwnerRecord.encode(updated.getProductCode())
                        && current.getSiteCode() == updated.getSiteCode()) {
                    return result;
                }
                result = activateTrial();
                if (RecordFile.guardCount == 0) {
                    return result;
                }
            }
            result = 0;
        }
        return result;
    }

    /**
     * Neither file gives 0, and LicenseStore alone gives -1. TrialStore without LicenseStore, or
     * with an invalid fingerprint, also gives -1. With both files, matching keys give
     * readStoredStatus, and anything else gives -1.
     */
    private static int computeStatus() {
        int status = -1;
        if (TrialStore.hasFile()) {
            if (!LicenseStore.hasFile()) {
                return -1;
            }
            if (!isStoredFingerprintValid()) {
                return -1;
            }
            ProductKey stored = loadKeyRecord();
            ProductKey fingerprint = loadFingerprint();
            if (stored != null && fingerprint != null && stored.matches(fingerprint)) {
                status = readStoredStatus();
            }
            return status;
        }
        if (LicenseStore.hasFile()) {
            return -1;
        }
        return 0;
    }

    /**
     * Counts whole days left by integer division, so 36 hours gives 1 and 23 hours gives 0. Kind 2
     * counts to the first-range date and kind 4 to the third-range date. For any other kind end
     * stays equal to now, after() fails and -1 results; a tampered clock also gives -1.
     */
    public int getDaysRemaining() {
        int days = -1;
        Date now = new Date();
        int status = computeStatus();
        if (!isClockTampered() && status != 0 && status != -7) {
            Date end = now;
            if (status == 2) {
                end = loadFirstDate();
            }
            if (status == 4) {
                end = loadLastDate();
            }
            if (end != null) {
                if (end.after(now)) {
                    days = (int) ((end.getTime() - now.getTime()) / (24L * 60L * 60L * 1000L));
                    if (RecordFile.guardCount == 0) {
                        return days;
                    }
                }
                days = -1;
            }
        }
        return days;
    }

    /**
     * Returns the stored key text, or null in state 0 or -7 or when the record fails its
     * round-trip check.
     */
    public String getLicenseKey() {
        String key = null;
        int status = computeStatus();
        if (status != 0) {
            if (status != -7) {
                ProductKey productKey = loadKeyRecord();
                if (productKey != null) {
                    key = productKey.getKey();
                }
            }
        }
        return key;
    }

    /**
     * Returns the ShortKey text from the user record under the same state rule as getLicenseKey.
     */
    public String getEmail() {
        String key = null;
        int status = computeStatus();
        if (status != 0) {
            if (status != -7) {
                ShortKey shortKey = loadUserRecord();
                if (shortKey != null) {
                    key = shortKey.getKey();
                }
            }
        }
        return key;
    }

    /**
     * Returns the owner name from the stored record under the same state rule as getLicenseKey.
     */
    public String getOwner() {
        String name = null;
        int status = computeStatus();
        if (status != 0) {
            if (status != -7) {
                OwnerRecord owner = loadOwnerRecord();
                if (owner != null) {
                    name = owner.name();
                }
            }
        }
        return name;
    }

    /**
     * Returns the text fillKindLabel writes, or null with no file or on error; it does not look at
     * computeStatus.
     */
    public String getActivationData() {
        String text = readActivationText();
        return text;
    }

    /**
     * Maps a result code to an entry of STRINGS. -18 returns entry 17 directly, and unknown codes
     * return the default entry 9 directly. -5 and -3 share entry 7, and -4 and -2 share entry 14.
     * For the other mapped codes, a nonzero guardCount replaces the message with entry 17.
     */
    public static String getErrorMessage(int code) {
        int guard = RecordFile.guardCount;
        String message = STRINGS[9];
        switch (code) {
            case -18:
                return STRINGS[17];
            case -17:
                message = STRINGS[5];
                break;
            case -16:
                message = STRINGS[13];
                break;
            case -15:
                message = STRINGS[1];
                break;
            case -14:
                message = STRINGS[10];
                break;
            case -13:
                message = STRINGS[6];
                break;
            case -12:
                message = STRINGS[8];
                break;
            case -11:
                message = STRINGS[16];
                break;
            case -10:
                message = STRINGS[4];
                break;
            case -9:
                message = STRINGS[2];
                break;
            case -8:
                message = STRINGS[3];
                break;
            case -7:
                message = STRINGS[0];
                break;
            case -6:
                message = STRINGS[12];
                break;
            case -5:
            case -3:
                message = STRINGS[7];
                break;
            case -4:
            case -2:
                message = STRINGS[14];
                break;
            case -1:
                message = STRINGS[11];
                break;
            case 0:
                message = STRINGS[15];
                break;
            default:
                return message;
        }
        if (guard != 0) {
            message = STRINGS[17];
        }
        return message;
    }

    static {
        String[] encoded = new String[] {
                "The license information has been tampered with", "The license key has already been used", "The license is not valid for this version", "The license is not valid for this computer", "The trial period has expired", "The system clock has been set back", "The owner code is not valid", "The license files cannot be created", "The license key is not valid",
                "Unknown license error", "The license key is for another product", "Invalid argument", "The product has not been activated", "The trial period has already been extended", "The license files cannot be written", "The license is valid", "The license has expired", "Internal license error"
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            // each character is XORed with a five-step repeating key
            do {
                int key;
                // For example, position 7 gives 7 % 5 = 2, so that character is XORed with 57, and
                // position 5 wraps back to case 0 and 45.
                switch (position % 5) {
                    case 0:
                        key = 45;
                        break;
                    case 1:
                        key = 37;
                        break;
                    case 2:
                        key = 57;
                        break;
                    case 3:
                        key = 115;
                        break;
                    default:
                        key = 94;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while (position < chars.length);
            decoded[index] = new String(chars).intern();
        }
        STRINGS = encoded;
    }

    public LicenseManager() {
        super();
    }
}
