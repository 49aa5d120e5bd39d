/*
 * Static helpers for file handling and for converting between text and values. A static block
 * decodes a small string table once, when the class loads. The parsing and formatting methods take
 * their separators and literals from that table, so a writer and its matching reader share the
 * same entry: STRINGS[6] serves the array splitters and both colour methods. Three of the file
 * methods catch exceptions and report failure as false; deleteRecursively and copyFile let
 * exceptions reach the caller.
 */
import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileTextUtil {
    
    /**
     * Filled once by the static block; the methods below read entries 0 to 7 by index.
     */
    private static final String[] STRINGS;
    
    // Decodes the string table: two segments of length-prefixed chunks, each XOR-masked
    static
    {
        // Room for eight entries; count advances once per decoded chunk.
        String[] table = new String[8];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 8;
        // Starts at -1 so that the increment at the top of the loop puts the first chunk at index
        // 0.
        int pos = -1;
        int key = 54;
        boolean lastSegment = false;
        while(true)
        {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do
            {
                int mask;
                // The mask depends on the character's position inside its chunk, cycling every
                // seven characters, and is combined with the current segment's key.
                switch(index % 7)
                {
                    case 0:
                        mask = 125;
                        break;
                    case 1:
                        mask = 103;
                        break;
                    case 2:
                        mask = 121;
                        break;
                    case 3:
                        mask = 56;
                        break;
                    case 4:
                        mask = 119;
                        break;
                    case 5:
                        mask = 26;
                        break;
                    default:
                        mask = 115;
                        break;
                }
                // XOR with the same value twice gives back the original, so one routine both masks
                // and unmasks.
                chars[index] = (char)(chars[index] ^ (key ^ mask));
                index++;
            }
            while(index < chars.length);
            // Interned so that equal entries share one instance.
            table[count++] = new String(chars).intern();
            pos += chunkLength;
            if(pos < dataLength)
            {
                // The character right after a chunk holds the length of the next chunk, and the
                // pos++ at the top of the loop steps over it: a first chunk at 0..7 puts the next
                // length at 8 and the next chunk at 9.
                chunkLength = data.charAt(pos);
                continue;
            }
            if(lastSegment)
            {
                break;
            }
            // The second segment restarts with its own key and first length; lastSegment makes the
            // next run past the end leave the loop.
            data = "";
            dataLength = data.length();
            chunkLength = 2;
            pos = -1;
            key = 23;
            lastSegment = true;
        }
        STRINGS = table;
    }
    
    /**
     * True means no exception was thrown, not that a directory now exists; mkdir creates only the
     * last path element and its result is not read.
     */
    public static boolean createDirectory(String directory)
    {
        try
        {
            File fdir = new File(directory);
            try
            {
                if(!fdir.exists())
                {
                    fdir.mkdir();
                }
            }
            catch(Exception e)
            {
                throw e;
            }
            return true;
        }                            
        catch(Exception exception)
        {
            return false;
        }
    }
    
    /**
     * Returns true whenever delete does not throw, even if delete reported failure.
     */
    public static boolean deleteFile(File f)
    {
        try
        {
            f.delete();
            return true;
        }
        catch(Exception ex)
        {
            return false;
        }
    }
    
    /**
     * Goes depth first: plain files are deleted directly and subdirectories are emptied by the
     * recursive call, so the final delete of f can succeed for a directory only once it is empty.
     */
    public static boolean deleteRecursively(File f)
    {
    	int meta = Theme.getMode();
        if (f.isDirectory()) 
        {
            File[] files = f.listFiles();
            for (int i=0; i<files.length; i++) 
            {
               if (files[i].isDirectory()) 
               {
            	   deleteRecursively(files[i]);
                   if(meta != 0)files[i].delete();
               } else {
                   files[i].delete();
               }
            }
        }
        return(f.delete());
    }
        
    public static boolean exists(String location)
    {
        try
        {
            // A SecurityException from exists lands in the catch and gives false.
            return(new File(location).exists());
        }
        catch(Exception e)
        {
            return false;
        }
    }
    
    public static void copyFile( File in, File out )    throws IOException {
        int state = Theme.getState();
        
        // Comparing absolute paths stops a file from being copied onto itself; opening the output
        // stream would truncate it before any of it was read.
        if(in.getAbsoluteFile().equals(out.getAbsoluteFile()))
        {
            return;
        }
        
FileInputStream fis  = new FileInputStream(in);
        FileOutputStream fos = new FileOutputStream(out);
        
byte[] buf = new byte[1024];
        int i = 0;
        
// Copies in 1 KB blocks; read returns -1 at end of stream, which ends the loop.
while((i=fis.read(buf))>0) 
        {
fos.write(buf,0,i);
        }
fis.close();
        if(state != 0)
        {
            fos.write(buf,0,i);
        }
        fos.close();
}
    
    
    /**
     * Tests each substring in turn and returns false at the first one DELIM contains; true only if
     * none match.
     */
    public static boolean isValid(String DELIM)
    {
    	if(DELIM.contains("")){
    		return false;
    	}
    	if(DELIM.contains("")){
    		return false;
    	}
    	if(DELIM.contains(STRINGS[3])){
    		return false;
    	}
    	if(DELIM.contains("")){
    		return false;
    	}
    	if(DELIM.contains("")){
    		return false;
    	}
    	if(DELIM.contains("")){
    		return false;
    	}
    	if(DELIM.contains("")){
    		return false;
    	}
    	if(DELIM.contains("")){
    		return false;
    	}
    	if(DELIM.contains("")){
    		return false;
    	}
    	
    	
        return true;
    }
    
    /**
     * Each replacement runs on the result of the one before, so order matters: a later pattern can
     * match text an earlier step produced. replaceAll takes a regex, and the replacement text
     * treats $ and \ specially. A step that throws leaves RESULT unchanged, and the next step
     * still runs.
     */
    public static String unescape(String DELIM)
    {
        String RESULT = DELIM;
        
        try
        {
            RESULT = RESULT.replaceAll("", "");
           
        } catch(Exception e){}
        
        try
        {
            RESULT = RESULT.replaceAll("", STRINGS[2]);
           
        } catch(Exception e){}
        
        try
        {
            RESULT = RESULT.replaceAll("", "");
        } catch(Exception e){}
        
        try
        {
            RESULT = RESULT.replaceAll("", "");
        } catch(Exception e){}
        
        try
        {
            RESULT = RESULT.replaceAll("", "");
        } catch(Exception e){}
        
        try
        {
            RESULT = RESULT.replaceAll("", STRINGS[4]);
        } catch(Exception e){}
        
        try
        {
            RESULT = RESULT.replaceAll("", STRINGS[1]);
           
        } catch(Exception e){}
        
        try
        {
            RESULT = RESULT.replaceAll("", "");
           
        } catch(Exception e){}
        
        try
        {
            RESULT = RESULT.replaceAll("", STRINGS[0]);
        }catch(Exception e){}
    return RESULT;
     }
    
   
    public static Float toFloat(String ATTR)
    {
        // Throws NumberFormatException for text that does not parse; a null ATTR throws as well.
        return new Float(Float.parseFloat(ATTR));
    }
    
    public static Double toDouble(String ATTR)
    {
        return (Double.parseDouble(ATTR));
    }
    
    public static Integer toInteger(String ATTR)
    {
        return Integer.parseInt(ATTR);
    }
    
    public static Boolean toBoolean(String ATTR)
    {
        // Only an exact, case-sensitive match gives TRUE; any other text gives FALSE, and null
        // throws.
        if(ATTR.equals(STRINGS[7]))
        {
            return Boolean.TRUE;
        }
        else
        {
            return Boolean.FALSE;
        }
    }
    
    public static int[] toIntArray(String values)
    {
        // split takes STRINGS[6] as a regex and drops trailing empty pieces; an empty or
        // non-numeric piece in the middle makes parseInt throw.
        String[] vv = values.split(STRINGS[6]);
        int[] ivar = new int[vv.length];
        
        for(int i=0; i<vv.length; i++)
        {
            ivar[i] = Integer.parseInt(vv[i]);
        }
        return ivar;
    }
    
    public static double[] toDoubleArray(String values)
    {
    	// Splits on STRINGS[5], not the STRINGS[6] used by the other array parsers.
    	String[] vv = values.split(STRINGS[5]);
        double[] ivar = new double[vv.length];
        
        for(int i=0; i<vv.length; i++)
        {
            ivar[i] = Double.parseDouble(vv[i]);
        }
        return ivar;
    }
    
    public static byte[] toByteArray(String values)
    {
        String[] vv = values.split(STRINGS[6]);
        byte[] ivar = new byte[vv.length];
        
        for(int i=0; i<vv.length; i++)
        {
            // Values outside -128..127 throw NumberFormatException.
            ivar[i] = Byte.parseByte(vv[i]);
        }
        return ivar;
    }
    
    public static Object[] toObjectArray(String values)
    {
        return values.split(STRINGS[6]);
    }
    
    public static String[] toStringArray(String values)
    {
        String[] vv = values.split(STRINGS[6]);
        // split drops trailing empty pieces, so one empty entry is put back: "a<sep>b<sep>" splits
        // to [a, b] and is returned as [a, b, ""]. If several separators trail, only one empty
        // entry is restored.
        if(values.endsWith(STRINGS[6]))
        {
            String[] vv2 = new String[vv.length+1];
            for(int i=0; i<vv.length; i++)
            {
                vv2[i] = vv[i];
            }
            vv2[vv2.length-1] = "";
            return vv2;
        }
        else
        {
            return vv;
        }
    }
    
    public static String colorToString(Color color)
    {
    int R = color.getRed();
        int G = color.getGreen();
        int B = color.getBlue();
        
// Red, green and blue, each 0 to 255, joined by STRINGS[6]; alpha is not written.
return ""+Integer.toString(R)+STRINGS[6]+Integer.toString(G)+STRINGS[6]+Integer.toString(B)+"";
    }
    
    public static Color stringToColor(String color)
    {
        if(color != null)
        {
// Red is read from index 1 up to the first separator, so the first character is skipped. Parsing
// resumes two characters after each separator match, and the last character is dropped. If a
// separator is missing, indexOf returns -1 and substring throws.
int P1 = color.indexOf(STRINGS[6]);
            int R = Integer.parseInt(color.substring(1,P1));
            int P2 = color.indexOf(STRINGS[6], P1+1);
            int G = Integer.parseInt(color.substring(P1+2,P2));
            int B = Integer.parseInt(color.substring(P2+2,color.length()-1));
            
return new Color(R,G,B);
        }
        else
        {
            return null;
        }
    }
}
