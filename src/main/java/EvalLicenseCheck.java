/*
 * Runs a license check backed by a native library. The static block decodes a result constant and
 * loads the library at AppConfig.portLabel, so that path must be set before this class is first
 * used. validate then returns that constant on success, or the exception message on failure.
 */
import com.geotomo.util.LicenseMgr;

public class EvalLicenseCheck {

	private static final String trialCode;

	static
	{
		char[] chars = "".toCharArray();
		int index = 0;
		do
		{
			int mask;
			switch (index % 7)
			{
				case 0:
					mask = 43;
					break;
				case 1:
					mask = 5;
					break;
				case 2:
					mask = 11;
					break;
				case 3:
					mask = 62;
					break;
				case 4:
					mask = 48;
					break;
				case 5:
					mask = 22;
					break;
				default:
					mask = 72;
					break;
			}
			chars[index] = (char) (chars[index] ^ (82 ^ mask));
			index++;
		}
		while (index < chars.length);
		trialCode = new String(chars).intern();
		System.load(AppConfig.portLabel);
	}
	
	public EvalLicenseCheck() {
	}
	
	public String validate()
	{
		try
		{
			LicenseMgr.validateJTipsLicense(AppConfig.homeLabel);
		}
		catch(Exception ex)
		{
			return ex.getMessage();
		}
		return trialCode;
	}
}
