import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Класс за четене и проверка на лиценз
 *
 *  Чете лиценз файла и го декодира
 *  В случай, че някъде в процеса се получи грешка,
 *  вмъкваме съобщение за потребителя
 *  Проверяваме дали имаме валиден лиценз,
 *  дали този лиценз е за нашата програма,
 *  дали е за нашия потребител или нашата машина,
 *  дали е свършил и колко дни е валиден,
 *  дали си има поддръжка и до кога е платена,
 *  при нужда извеждаме потребителско съобщение
 */

public class LicenseChecker2 {

	StringDecoder decoder = new StringDecoder(strings[23]);

	String label = "", tag = "", unsetValue = strings[3];

	public String serial = null, version = null, owner = null, ownerAlias = null;
	
	String userName = null, machineId = null, productId = null,
			edition = null, expiryDate = null, supportDate = null;
	
	public long daysLeft = -1, supportDaysLeft = -1;
	
	boolean productMatch = false, ownerMatch = false, expired = true, supportExpired = true;
	
	public String licenseMessage = null, supportMessage = null;

	/**
	 * Конструктора за класа LicenseChecker2
	 *
	 *  @param licensePath - пътят до лиценз файла
	 *  @param productName - името на продукта / програмата
	 *  @param userName - име на потребителя, под чиито права работим
	 *  @param machineId - име на машината, от която работим
	 */
	public LicenseChecker2(String licensePath, String productName,
			String userName, String machineId) {
		super();
		
		String pathToSet = ImportDialog.getSavedPath();
		
		this.userName = userName;
		this.machineId = machineId;
		
		try {
			loadLicense(licensePath, productName);
		}
		catch (Exception e) {
			licenseMessage = strings[11] + productName;
			supportMessage = strings[22];
		}
		
		if (UiHelper.getInstances() == null) ImportDialog.setSavedPath("");
	}

	/**
	 * Метода за четене / зареждане на лицензионния файл
	 * 
	 * декодира съдържанието на файла, извлича лицензионните данни
	 * и проверява продукта, собственика и сроковете
	 * 
	 * @param licensePath - пътят до лиценз файла
	 * @param productName - името на продукта
	 */
	public void loadLicense(String licensePath, String productName) {

		String pathToSet = ImportDialog.getSavedPath();

		File f = null;
		FileInputStream fis = null;
		byte[] dataBuf = null;
		String[] licenseLines = null, licenseParts = null, ss = null;

		f = new File(licensePath);

		if (!f.exists()) {
			// File doesn't exists, will inform user...
			licenseMessage = strings[17];
			supportMessage = strings[12];
			return;
		}

		// Read the file, then process licence
		int length = (int) f.length();
		try {
			fis = new FileInputStream(f);
			dataBuf = new byte[length];
			fis.read(dataBuf);
			fis.close();
			fis = null;
		} catch (Exception e) {
			// read errors are ignored here
		}

		licenseLines = (new String(dataBuf)).split("");
		// всеки ред се декодира поотделно
		licenseParts = new String[licenseLines.length];
		for (int i = 0, k = licenseLines.length; i < k; i++) {
			licenseParts[i] = decoder.decode(licenseLines[i]);
		}

		// последните две цифри на първото поле от ред 13 (или от ред 28 при 99)
		// дават номера на реда с лицензионните данни
		int Q = Integer.valueOf(licenseParts[13].split("")[0].substring(
				(licenseParts[13].split("")[0].length()-2)));
		
		if (Q == 99) Q = Integer.valueOf(licenseParts[28].split("")[0].substring(
				(licenseParts[28].split("")[0].length()-2)));
		
		ss = licenseParts[Q].split("");

		String[] t = new String[9];

		for (int i = 0; i < t.length; i++) {
			try {
				t[i] = ss[i];
			} catch (Exception e) {
				t[i] = unsetValue;
			}
		}

		edition = t[0];
		version = t[1];
		serial = t[2];
		if (t[3].contains("")) {
			// generate field with owner
			int n;
			
			n = t[3].indexOf("");
			
			owner = t[3].substring(0, n);
			if (owner.equals("")) owner = null;
			ownerAlias = t[3].substring(n + 1);
		} else {
			owner = t[3];
			ownerAlias = null;
		}

		// process licensed-data
		productId = edition = expiryDate = supportDate = unsetValue;

		for (int i = 4, k = t.length; i < k; i++) {
			if (t[i].startsWith(productName) && t[i].contains("")) {
				// found product id & expiry date
				String[] ok = t[i].split(strings[24]);
				
				productId = ok[0];
				
				try {
					edition = ok[1];
				}
				catch (Exception e2) {
					edition = unsetValue;
				}
				try {
					expiryDate = ok[2];
				}
				catch (Exception e2) {
					expiryDate = unsetValue;
				}
				try {
					supportDate = ok[3];
				}
				catch (Exception e2) {
					supportDate = unsetValue;
				}
				break;
			}
		}

		// license data integrity checking
		productMatch = productId.equals(productName);
		ownerMatch = false;

		if (owner != null) {
			if (userName == null)
				userName = SystemInfo.readProcessField();
			if (owner.equalsIgnoreCase(userName))
				ownerMatch = true;
		}
		if (!ownerMatch) {
			if (ownerAlias != null) {
				machineId = SystemInfo.getLocalHostName();
				if (ownerAlias.equalsIgnoreCase(machineId))
					ownerMatch = true;
			}
		}

		daysLeft = -1;
		expired = false;

		if (!expiryDate.equalsIgnoreCase(unsetValue)) {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					strings[18],
					Locale.ENGLISH);

			try {
				Date expiryDay = dateFormat.parse(expiryDate);
				Date today = new Date();
				long diff = expiryDay.getTime() - today.getTime();
				daysLeft = diff / (24 * 60 * 60 * 1000);
				expired = (daysLeft < 0 ? true : false);
			} catch (Exception e) {
				// expiration date is not parsed, so exclude licence
				daysLeft = -1;
				expired = true;
			}
		}

		supportDaysLeft = -1;
		supportExpired = false;
		
		if (!supportDate.equalsIgnoreCase(unsetValue)) {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					strings[0],
					Locale.ENGLISH);

			try {
				Date expiryDay = dateFormat.parse(supportDate);
				Date today = new Date();
				long diff = expiryDay.getTime() - today.getTime();
				supportDaysLeft = diff / (24 * 60 * 60 * 1000);
				supportExpired = (supportDaysLeft < 0 ? true : false);
			} catch (Exception e) {
				// if some error occurs, forget about specifying days
			}
		}

		// now provide user message regarding licencing
		updateLicenseMessage(productName);
		
		// now provide user message regarding support
		updateSupportMessage(productName);
	}

	/**
	 * Проверяваме дали имаме валиден лиценз
	 * 
	 * @return valid - дали получаваме валиден лиценз
	 */
	public boolean isValid() {
		boolean valid = false;
		valid = productMatch && ownerMatch && !expired;
		return valid;
	}

	/**
	 * Проверяваме дали имаме валидна поддръжка
	 * 
	 * @return supported - дали получаваме валидна поддръжка
	 */
	public boolean isSupported() {
		boolean supported = false;
		supported = supportDaysLeft >= 0 ? true : false;
		return supported;
	}
	
	/** 
	 * Геттер за вземане на броя дни, до изтичане на лицензите
	 * @return int daysLeft till expiry date
	 */
	public int getDaysLeft() {
		return (int)daysLeft;
	}
	
	/** 
	 * Геттер за вземане на броя дни, до изтичане на поддръжката
	 * @return int supportDaysLeft till expiry support date
	 */
	public int getSupportDaysLeft() {
		return (int)supportDaysLeft;
	}

	/**
	 * Попълваме потребителското съобщение относно лиценза
	 */
	private void updateLicenseMessage(String productName) {
		//implied default value
		licenseMessage = strings[13];

		String pathToSet = ImportDialog.getSavedPath();

		// PRODUCT ID IS NOT GIVEN ;(
		if (!productMatch) {
			licenseMessage = strings[19] + productName + strings[21];
			return;
		}
		// NONOWNER ;(
		if (!ownerMatch) {
			licenseMessage = strings[2];
			return;
		}
		
		// license expired ;(
		if (expired) {
			if (daysLeft == -1) {
				licenseMessage = strings[14];
				return;
			}
			// this license is expired by more than year...
			if (daysLeft < -365) {
				licenseMessage = strings[4];
				return;
			}
			// daysLeft < 0
			licenseMessage = strings[7] + String.valueOf(-daysLeft) + strings[20];
			return;
		}
		
		//license ok

	}

	/**
	 * При нужда извеждаме потребителско съобщение, относно поддръжката
	 */	
	private void updateSupportMessage(String productName) {
		String pathToSet = ImportDialog.getSavedPath();
		
		//implied default message...
		supportMessage = strings[15];

		if (supportExpired) {
			if (supportDaysLeft == -1) {
				supportMessage = strings[5];
				return;
			}
			
			if (supportDaysLeft < -365) {
				supportMessage = strings[8];
				return;
			}
			
			supportMessage = strings[1] + String.valueOf(-supportDaysLeft) + strings[26];
			return;
		}
		if (supportDaysLeft == 0) {
			supportMessage = strings[9];
			return;
		}
		if (supportDaysLeft == 1) {
			supportMessage = strings[6];
			return;
		}
		if (supportDaysLeft <= 30) {
			supportMessage = strings[10] + String.valueOf(supportDaysLeft) + strings[16];
			return;
		}
		supportMessage = strings[25];
	}

	private static final String[] strings;

	// decrypts the string table: two encoded blocks, each made of
	// length-prefixed chunks XOR-ed with a block key and a 7-value mask
	static {
		String[] parts = new String[27];
		int partNo = 0;
		String encoded = "";
		int encodedLength = encoded.length();
		char chunkLength = '\u000b';
		int index = -1;
		int key = 30;
		boolean secondBlock = false;
		int[] mask = { 97, 10, 113, 26, 85, 53, 115 };

		while (true) {
			index++;
			char[] chars = encoded.substring(index, index + chunkLength).toCharArray();
			int j = 0;
			do {
				chars[j] = (char) (chars[j] ^ (key ^ mask[j % 7]));
				j++;
			} while (j < chars.length);

			parts[partNo++] = new String(chars).intern();

			if ((index += chunkLength) < encodedLength) {
				chunkLength = encoded.charAt(index);
				continue;
			}
			if (secondBlock) {
				break;
			}
			encoded = "";
			encodedLength = encoded.length();
			chunkLength = '\t';
			index = -1;
			key = 97;
			secondBlock = true;
		}

		strings = parts;
	}

}
