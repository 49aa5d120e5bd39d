/*
 * Does the same check as the evaluation variant, but its static block loads the library at
 * AppConfig.hostLabel, so LicenseChecker.initialize must assign that path before this class is
 * first touched.
 */
import com.geotomo.util.LicenseMgr;

public class FullLicenseCheck
{
  private static final String licenseCode;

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
          mask = 103;
          break;
        case 1:
          mask = 106;
          break;
        case 2:
          mask = 45;
          break;
        case 3:
          mask = 33;
          break;
        case 4:
          mask = 30;
          break;
        case 5:
          mask = 126;
          break;
        default:
          mask = 38;
          break;
      }
      // Each char is XORed with 104 combined with a mask picked by index mod 7, so the key pattern
      // repeats every seven chars.
      chars[index] = (char) (chars[index] ^ (104 ^ mask));
      index++;
    }
    while (index < chars.length);
    licenseCode = new String(chars).intern();
    System.load(AppConfig.hostLabel);
  }

  public FullLicenseCheck()
  {
  }

  public String validate()
  {
    try
    {
      // A thrown exception is the only failure signal; its message becomes the result, which
      // callers compare against their own expected string.
      LicenseMgr.validateJTipsLicense(AppConfig.homeLabel);
    }
    catch(Exception ex)
    {
      return ex.getMessage();
    }
    return licenseCode;
  }
}
