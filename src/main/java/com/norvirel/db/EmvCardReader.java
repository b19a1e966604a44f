package com.norvirel.db;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.peltania.card.TlvUtil;
import com.peltania.crypto.HexUtil;
import com.peltania.crypto.TripleDes;
import com.norvirel.util.ByteUtils;
import com.norvirel.util.CardException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class EmvCardReader {

	private Context context;
	private byte[]   dataBuffer = null, dgiOffsets, cdolOffsets, pinData, tagOffsets;
	private int      bufferLength = 0;
    private static CardDataStore store;
    private TripleDes        cipher;
    
	public EmvCardReader(Context context) 
	{
		this.context = context;
		store = new CardDataStore(this.context);
		this.dataBuffer = new byte[256];
		this.dgiOffsets = new byte[30];
		this.cdolOffsets = new byte[30];
		this.pinData = new byte[10];
		this.tagOffsets = new byte[50];
		Arrays.fill(this.tagOffsets, 0, 3, (byte) 0xFF);
		cipher = new TripleDes();
	}

	private static int verifyCryptogram(TripleDes cipher, byte buffer[], int dataOffset, int dataLength, String mac) 
	{
		Arrays.fill(buffer, 61 + dataLength, 61 + dataLength + 8, (byte) 0);
		byte[] crypt = new byte[8];
		System.arraycopy(buffer, 61, crypt, 0, 8);
		for (int off = 61 + 8; off < 61 + dataLength; off += 8) {
			ByteUtils.xorInto(crypt, 0, buffer, off, 8);
		}
		byte[] end;
		try {
			end = cipher.decryptEcb(crypt);
		} catch (Exception e1) {
			return -1;
		}
		if (mac.equalsIgnoreCase(ByteUtils.bytesToHex(end, 0, end.length))) {
			return 0;
		}
		return -1;
	}

	private String decryptField(byte buffer[], int offset, String source) 
	{
		int tot_dgi_2_length = TlvUtil.decodeLength(buffer[offset]);
		String s = ByteUtils.bytesToHex(buffer, offset, 1 + tot_dgi_2_length);
		byte[] encrypt1 = null;
		try {
			encrypt1 = this.cipher.encryptEcb(HexUtil.copyRange(buffer,offset + (1), 
					offset+  (tot_dgi_2_length) + (1)));
		} catch (Exception e) {
		}

		int pos = ByteUtils.findPadding(encrypt1, 0, encrypt1.length - 1);

		// update the length
		buffer[offset] = (byte) pos;
		String t = ByteUtils.bytesToHex(buffer, offset, (1))
				+ ByteUtils.bytesToHex(encrypt1, 0, pos);
		byte[] source1 = ByteUtils.hexToBytes(source.replace(s, t));

		// adjust the enclosing length by the change in size
		if (source1[1] == ((byte) 0x81)) {
			source1[2] -= (s.length() - t.length()) / 2;
		} else {
			source1[1] -= (s.length() - t.length()) / 2;
		}

		return ByteUtils.bytesToHex(source1, 0, source1.length);
	}

	private short extractDolOffsets(byte buffer[], boolean single) 
	{
		short length = (short) buffer.length;

		int index = 0;
		if (!single) {
			short tag_8A = (short) ByteUtils.findTlvOffset(
					(short) 0x8A, buffer, 0, length, false);
			this.dgiOffsets[25] = (byte) (tag_8A);

			short tag_91 = (short) ByteUtils.findTlvOffset(
					(short) 0x91, buffer, 0, length, false);
			this.dgiOffsets[24] = (byte) (tag_91);
			index = 12;
		}

		short tag_9F02 = (short) ByteUtils.findTlvOffset(
				(short) 0x9F02, buffer, 0, length, false);
		this.dgiOffsets[index++] = (byte) tag_9F02;

		short tag_9F03 = (short) ByteUtils.findTlvOffset(
				(short) 0x9F03, buffer, 0, length, false);
		this.dgiOffsets[index++] = (byte) tag_9F03;

		short tag_9F1A = (short) ByteUtils.findTlvOffset(
				(short) 0x9F1A, buffer, 0, length, false);
		this.dgiOffsets[index++] = (byte) tag_9F1A;

		// 0x{95, 5f2a, 9a, 9c}

		short tag_0x95 = (short) ByteUtils.findTlvOffset(
				(short) 0x95, buffer, 0, length, false);
		this.dgiOffsets[index++] = (byte) tag_0x95;

		short tag_0x5F2A = (short) ByteUtils.findTlvOffset(
				(short) 0x5F2A, buffer, 0, length, false);
		this.dgiOffsets[index++] = (byte) tag_0x5F2A;

		short tag_0x9A = (short) ByteUtils.findTlvOffset(
				(short) 0x9A, buffer, 0, length, false);
		this.dgiOffsets[index++] = (byte) tag_0x9A;

		short tag_0x9C = (short) ByteUtils.findTlvOffset(
				(short) 0x9C, buffer, 0, length, false);
		this.dgiOffsets[index++] = (byte) tag_0x9C;

		short tag_9F37 = (short) ByteUtils.findTlvOffset(
				(short) 0x9F37, buffer, 0, length, false);
		this.dgiOffsets[index++] = (byte) tag_9F37;

		short tag_9F35 = (short) ByteUtils.findTlvOffset(
				(short) 0x9F35, buffer, 0, length, false);
		this.dgiOffsets[index++] = (byte) tag_9F35;

		short tag_9F45 = (short) ByteUtils.findTlvOffset(
				(short) 0x9F45, buffer, 0, length, false);
		this.dgiOffsets[index++] = (byte) tag_9F45;

		short tag_9F4C = (short) ByteUtils.findTlvOffset(
				(short) 0x9F4C, buffer, 0, length, false);
		this.dgiOffsets[index++] = (byte) tag_9F4C;

		short tag_9F34 = (short) ByteUtils.findTlvOffset(
				(short) 0x9F34, buffer, 0, length, false);
		this.dgiOffsets[index] = (byte) tag_9F34;

		return (short) ByteUtils.findTlvOffset((short) 0, buffer, 0,
				length, false);
	}

    private byte[] deriveSessionKey(ArrayList list) throws CardException
    {
        if(list.size() <= 0)
            throw new CardException("8005");
        
        String applicationId = list.get(0).toString().substring(42, 46);
        TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        String sessionMaterial = deviceId + applicationId;
        while(sessionMaterial.length() < 32)
            sessionMaterial = "0" + sessionMaterial;
        
        byte[] deriveKey = null;
        this.cipher.setKey("38383838383838383838383838383838");
        try 
        {            
            deriveKey = this.cipher.decryptEcb(ByteUtils.hexToBytes(sessionMaterial));
        } 
        catch (Exception e) 
        {
            throw new CardException("6f00");
        }      
        return deriveKey;
    }
    
	public String readSessionData() 
	{
		String data = "";;
        
        store.open();
        data = store.getDefaultAppStatus();
        store.close();
        
        return "9000" + data;
    }

	public String clearAppDefault(int appNumber) 
	{
		String str = "9000";
        
		if((str = this.clearAppBit(appNumber)).compareToIgnoreCase("9000") == 0)
		{
			store.open();
			store.clearTable(appNumber);
	        store.close();
	        
	        str = "9000";
		}
		
		return str;		
	}

	public String getRecordData(int cardRecord, String cardTag)
	{
		String str = "9000";
		
		if(((cardRecord <= 0) || (cardRecord > 4)) ||(cardTag == null))
		{
			str = "6a80";
		}
		else
		{
			byte[] appStatus = ByteUtils.hexToBytes(this.readSessionData());
			if(!TlvUtil.isBitSet(appStatus[2], (byte)cardRecord))
			{
				str = "6985";
			}
			else
			{
				if((cardTag.compareToIgnoreCase("5A") == 0) || (cardTag.compareToIgnoreCase("5F34") == 0))
				{
					Object[] data;
					
					store.open(); 
					data = store.findRecord(cardTag, cardRecord);
			        store.close();
			        
			        if(data == null)
			        {
			        	str = "8002";
			        }
			        else
			        {
			        	str = "9000" + data[2].toString();
			        }
				}
				else
				{
					str = "6984";
				}	
			}
		}
		
		return str;
	}
	
    public String personalize(InputStream stream, ArrayList list, int appNumber)
    {
        String statusWord = "9000";
        
        this.bufferLength = 0;
        Arrays.fill(this.dataBuffer, (byte)0);
        Arrays.fill(this.dgiOffsets, (byte)0);
        Arrays.fill(this.cdolOffsets, (byte)0);
        Arrays.fill(this.pinData, (byte)0);
        Arrays.fill(this.tagOffsets, 0, 3, (byte) 0xFF); 
        
        byte[] appStatus = ByteUtils.hexToBytes(this.readSessionData());
        if(TlvUtil.isBitSet(appStatus[2], (byte)appNumber))
        {
        	statusWord = "6985";
        }
        else
        {
            if((list == null) || (stream == null) || (list.size() > 20))
                statusWord = "6985";
            else
            {
                try 
                {
                    statusWord = this.processDataStream(stream, list, appNumber);
                } 
                catch (CardException e) 
                {
                    store.open();
                    store.clearTable(appNumber);
                    store.close();
                    
                    statusWord = e.getMessage();
                }
            }
        }
        
        return statusWord;
    }

    public String writeKeyData(ArrayList keyData, int appNumber)
    {
        String statusWord;
        
        if((appNumber <= 0) || (appNumber > 4))
            statusWord = "6a80";
        else
        {
        	byte[] appStatus = ByteUtils.hexToBytes(this.readSessionData());
        	if(!TlvUtil.isBitSet(appStatus[2], (byte)appNumber))
        	{
        		statusWord = "6985";
        	}
        	else
        	{
        		Object[] data; 
                
                store.open();
                data = store.findRecord("K001", appNumber);
                store.close();
                
                if(data == null)
                {
                    statusWord = "8002";
                }
                else
                {
                    int usedPinTries = Integer.parseInt(String.valueOf(data[1]));  
                    if((keyData == null) || ((usedPinTries + keyData.size()) > 20))
                    {
                        statusWord = "6985";
                    }        
                    else
                    {
                        int count = 0;
                        String keyRecord = "";
                        for(; count < keyData.size(); count++)
                        {
                            keyRecord += keyData.get(count).toString().trim();
                        }
                        if((count == 0) || ((0 != (keyRecord.length()%72))))
                        {
                            statusWord = "6985";
                        }
                        else
                        {
                            store.open();
                            statusWord = store.appendValue("K001", count, keyRecord, true, appNumber);
                            store.close();
                        }
                    }
                }
        	}
        }
        
        return statusWord;
    }
    
    public String getPinTriesLeft(int appNumber)
    {
        String statusWord;
        
        if((appNumber <= 0) || (appNumber > 4))
            statusWord = "6a80";
        else
        {
        	byte[] appStatus = ByteUtils.hexToBytes(this.readSessionData());
        	if(!TlvUtil.isBitSet(appStatus[2], (byte)appNumber))
        	{
        		statusWord = "6985";
        	}
        	else
        	{
	            Object[] data; 
	            
	            store.open();
	            data = store.findRecord("K001", appNumber);
	            store.close();
	            
	            if(data == null)
	            {
	                statusWord = "8002";
	            }
	            else
	            {
	                int usedPinTries = Integer.parseInt(String.valueOf(data[1]));
	                usedPinTries = 20 - usedPinTries;
	                statusWord = Integer.toHexString(usedPinTries);
	                statusWord = "9000" + statusWord;
	            }
        	}
        }
        
        return statusWord;
    }

    public String processDataStream(InputStream stream, ArrayList list, int appNumber) throws CardException
    {
        String retString;
        
        byte buffer[];
        try 
        {
            buffer = new byte[stream.available()];
            while (stream.read(buffer) != -1);
        } 
        catch (IOException e) 
        {
            throw new CardException("8001");
        }
        
        byte[] sessionKey = this.deriveSessionKey(list);
        int length = 0;
        
        this.cipher.setKey(sessionKey);
        byte encryptedData[];
        try 
        {            
        	encryptedData = this.cipher.encryptEcb(buffer);
        } 
        catch (Exception e) 
        {
            throw new CardException("6f00");
        } 
        
        this.cipher.setKey("38383838383838383838383838383838");
        length = ByteUtils.findPadding(encryptedData, 0, encryptedData.length - 1);

        // header fields are parsed but not kept
        ByteUtils.bytesToHex(encryptedData, 0, 53);
        ByteUtils.bytesToHex(encryptedData, 53, 4);
        
        // Crypt Length
        int cryptLength = ByteUtils.bytesToInt(encryptedData, 57, 4); 
                
        if(cryptLength != (length - (53 + 8)))
            throw new CardException("6700");
        
        // the last 8 bytes of the block carry the MAC
        String crypt = ByteUtils.bytesToHex(encryptedData, cryptLength + 61 - 8, 8);
        cryptLength = cryptLength - 8;
        
        int status = EmvCardReader.verifyCryptogram(this.cipher, encryptedData, 61, cryptLength, crypt);
        if (status != 0) 
            throw new CardException("6988");
            
        ByteUtils.bytesToHex(encryptedData, 61, 6);
        ByteUtils.bytesToHex(encryptedData, 67, 4);
        ByteUtils.bytesToInt(encryptedData, 71, 1);
        
        int appAlias = ByteUtils.bytesToInt(encryptedData, 72, 1);
        ByteUtils.bytesToHex(encryptedData, 73, appAlias);
        int offset = appAlias + 73;
        
        ByteUtils.bytesToInt(encryptedData, offset, 4);        
        offset = offset + 4;
                
        ByteUtils.bytesToInt(encryptedData, offset , 2);
        offset = offset + 2;
    
        int totDgi = ByteUtils.bytesToInt(encryptedData, offset , 2);
        offset = offset + 2;
         
        //*****************************************************************
        if (appNumber == 1)
        {
            Arrays.fill(this.dgiOffsets, (byte)0xFF);
            store.open();
            String tag = ""; 
            String value = ""; 
            int tagLength, index = 0;
            short dgi;
            for(; index < totDgi; index++)
            {
                tag =  ByteUtils.bytesToHex(encryptedData, offset, (2));
                
                Log.d("analyzeDGI : ", tag);
                dgi = ByteUtils.readShort(encryptedData, offset);
                offset = offset + (2);
                tagLength = ByteUtils.bytesToInt(encryptedData, offset, 2);
                
                if(tagLength != 0)
                    offset = offset + 2;

                value = ByteUtils.bytesToHex(encryptedData,offset, tagLength);    
                
                // EMV
                if((dgi  > ((short)0x0100)) && (dgi <= ((short)0x0B00)))
                {   
                    // pan
                    int tlvStart =  ByteUtils.findTlvOffset((short) 0x005A, encryptedData, offset, tagLength, true);
                    if(tlvStart != -1)
                    {
                        store.insertRecord("5A", encryptedData[tlvStart], 
                               ByteUtils.bytesToHex(encryptedData,(tlvStart + 1), encryptedData[tlvStart]),appNumber);
                    }
                    
                    // PAN sequence
                    tlvStart =  ByteUtils.findTlvOffset((short)0x5F34, encryptedData, offset, tagLength, true);
                    if(tlvStart != -1)
                    {
                        store.insertRecord("5F34", encryptedData[tlvStart], 
                               ByteUtils.bytesToHex(encryptedData,(tlvStart + 1), encryptedData[tlvStart]),appNumber);
                    }

                    // CDOL 1
                    tlvStart = ByteUtils.findTlvOffset((short)0x8C, encryptedData, offset, tagLength, true);
                    if(tlvStart > 0)
                    {
                        int loffset = tlvStart + 1;
                        short length2 = TlvUtil.decodeLength(encryptedData[tlvStart]);
                        byte cdol[] = new byte[length2];
                        System.arraycopy(encryptedData, loffset, cdol, 0, length2);
                        store.insertRecord("CDOL1", length2, ByteUtils.bytesToHex(encryptedData, loffset, length2),appNumber);
                        
                        short cdol_offset = this.extractDolOffsets(cdol, true);
                        this.cdolOffsets[0] = (byte) cdol_offset;
                    }
                    
                    // CDOL 2
                    tlvStart = ByteUtils.findTlvOffset((short)0x8D, encryptedData, offset, tagLength, true);
                    if(tlvStart > 0)
                    {
                        int loffset = tlvStart + 1;
                        short length2 = TlvUtil.decodeLength(encryptedData[tlvStart]);
                        byte cdol[] = new byte[length2];
                        System.arraycopy(encryptedData, loffset, cdol, 0, length2);
                        store.insertRecord("CDOL2", length2, ByteUtils.bytesToHex(encryptedData, loffset, length2),appNumber);
                        
                        short cdol_offset = this.extractDolOffsets(cdol, false);
                        this.cdolOffsets[1] = (byte) cdol_offset;
                    }
                    
                    // tag 9F49
                    tlvStart = ByteUtils.findTlvOffset((short)0x9F49, encryptedData, offset, tagLength, true);
                    if(tlvStart > 0)
                    {
                        this.cdolOffsets[2] = (byte) ByteUtils.findTlvOffset((short) 0, encryptedData, (short)(tlvStart + 1),
                                (short)(encryptedData[tlvStart] & 0xFF), false);
                    }
                    
                    // tag 57
                    tlvStart =  ByteUtils.findTlvOffset((short) 0X0057, encryptedData, offset, tagLength, true);
                    if(tlvStart > 0)
                        value = decryptField(encryptedData, tlvStart, value);
                    
                    // tag 9F1F
                    tlvStart =  ByteUtils.findTlvOffset((short) 0x9F1F, encryptedData, offset, tagLength, true);
                    if(tlvStart > 0)
                        value = decryptField(encryptedData, tlvStart, value);
                    
                    // tag 9F61
                    tlvStart =  ByteUtils.findTlvOffset((short) 0x9F61, encryptedData, offset, tagLength, true);
                    if(tlvStart > 0)
                        value = decryptField(encryptedData, tlvStart, value);
                    
                    store.insertRecord(tag, tagLength, (value==null)?"":value,appNumber);
                }
                else if(dgi  == ((short) 0xA001))  
                {
                    int tlvStart =  ByteUtils.findTlvOffset((short) 0x00a5, encryptedData, offset, tagLength, true);                       
                    if(tlvStart !=  - 1)
                        store.insertRecord("A5", encryptedData[tlvStart] + 2, 
                                ByteUtils.bytesToHex(encryptedData,tlvStart - (1), encryptedData[tlvStart] + 2), appNumber);
                    
                    store.insertRecord(tag, tagLength, (value==null)?"":value, appNumber);
                }
                else if(dgi  == ((short) 0xA002)) 
                {
                    byte buffer3[] = HexUtil.copyRange(encryptedData, offset, offset + tagLength); 
                    short datalength = (short) buffer3.length;
                    short off_1 = 0;
                    
                    // total length of the copied values
                    int length2 = 0;
                    byte value2[] = new byte[datalength];
                    
                    while (off_1 < (datalength -1)) 
                    {
                        short tag_2 = TlvUtil.readTag(buffer3, off_1);
                        off_1 = (short) (off_1 + (TlvUtil.tagSize(tag_2)));
                        short tagLen = (short) (buffer3[off_1++] & 0xFF);
                        
                        switch (tag_2) 
                        {
                            case (short) 0x9F14: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 4, tagLen);
                                break;
                            }
                            case (short) 0x9F23: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 5, tagLen);
                                break;
                            }
                            case (short) 0x9F4F: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 75, tagLen);
                                break;
                            }
                            case (short) 0xC3: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 18, tagLen);
                                break;
                            }
                            case (short) 0xC4: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 24, tagLen);
                                break;
                            }
                            case (short) 0xC5: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 21, tagLen);
                                break;
                            }
                            case (short) 0xC7: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 56, tagLen);
                                break;
                            }
                            case (short) 0xC8: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 54, tagLen);
                                break;
                            }
                            case (short) 0xC9: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 27, tagLen);
                                break;
                            }
                            case (short) 0xCA: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 6, tagLen);
                                break;
                            }
                            case (short) 0xCB: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 12, tagLen);
                                break;
                            }
                            case (short) 0xD1: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 29, tagLen);
                                break;
                            }
                            case (short) 0xD3: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 57, tagLen);
                                break;
                            }
                            case (short) 0xD5: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 0, tagLen);
                                break;
                            }
                            case (short) 0xD6: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 2, tagLen);
                                break;
                            }
                            default: 
                            {
                                throw new CardException("6a80");                            
                            }
                        }
                        
                        length2 = length2 + tagLen;
                        off_1 = (short) (off_1 + (tagLen));
                    }
                    
                    String newValue = ByteUtils.bytesToHex(value2, 0, length2);    
                    store.insertRecord(tag, length2, (newValue==null)?"":newValue,appNumber);
                }
                else if(dgi  == ((short) 0xA004))    
                {
                    store.insertRecord(tag, tagLength, (value==null)?"":value,appNumber);
                }
                else if(dgi  == ((short) 0xA005))  
                {
                    String newValue;
                    newValue = ByteUtils.bytesToHex(encryptedData, offset - (1), tagLength + 1);             
                    
                    // store new value
                    store.insertRecord(tag, tagLength + 1, (newValue==null)?"":newValue,appNumber);
                } 
                else if(dgi  == ((short) 0xA006))
                {
                    store.insertRecord(tag, tagLength, (value==null)?"":value,appNumber);
                }
                else if((dgi == ((short) 0xA007)) || (dgi == ((short) 0xA008)) ||
                		(dgi == ((short) 0xA009)))
                {
                    // appended to the buffer, whose first byte holds the used length
                    byte used = this.dataBuffer[0];
                    System.arraycopy(encryptedData, offset, this.dataBuffer, used + 1, tagLength);
                    this.dataBuffer[0] += tagLength;
                } 
                else if(dgi  == ((short) 0xA00A)) 
                {
                    if(tagLength != 17)
                        throw new CardException("6700");
 
                    store.insertRecord(tag, tagLength, (value==null)?"":value,appNumber);
                } 
                else if(dgi  == ((short)0x8000))
                {
                    if(tagLength !=  48)
                        throw new CardException("6700");
             
                    store.insertRecord(tag, tagLength, (value==null)?"":value,appNumber);
                }
                else if(dgi  == ((short) 0x8010))    
                {
                    System.arraycopy(encryptedData, offset, this.pinData, 2, 8);
                }
                else if(dgi  == ((short) 0x9000))   
                {
                    store.insertRecord(tag, tagLength, (value==null)?"":value,appNumber);
                }
                else if(dgi  == ((short) 0x9010))    
                {
                    this.pinData[0] = encryptedData[offset + 3];
                    this.pinData[1] = encryptedData[offset + 4];
                }
                else if(dgi  == ((short) 0xA200))    
                {
                    store.insertRecord(tag, tagLength, (value==null)?"":value,appNumber);
                }   
                else if(dgi  == ((short) 0xA201))  
                {
                    store.insertRecord(tag, tagLength, (value==null)?"":value,appNumber);
                }       
                else if(dgi  == ((short) 0x8400))   
                {
                    store.insertRecord(tag, tagLength, (value==null)?"":value,appNumber);
                }   
                else if(dgi  == ((short) 0xA200))    
                {
                    store.insertRecord(tag, tagLength, (value==null)?"":value,appNumber);
                }  
                else if(dgi  == ((short) 0xB002))  
                {
                    byte buffer3[] = HexUtil.copyRange(encryptedData, offset, offset + tagLength); 
                    short datalength = (short) buffer3.length;
                    short off_1 = 0;          
                    int length2 = 0;
                    byte value2[] = new byte[datalength];
                    
                    while (off_1 < (datalength - 1)) 
                    {
                        short tag_2 = TlvUtil.readTag(buffer3, off_1);
                        off_1 = (short) (off_1 + (TlvUtil.tagSize(tag_2)));
                        short tagLen = (short) (buffer3[off_1++] & 0xFF);
                        
                        switch (tag_2) 
                        {
                            case (short) 0xCD: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 6, tagLen);
                                break;
                            }
                            case (short) 0xCE: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 3,  tagLen);
                                break;
                            }
                            case (short) 0xCF: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 9,  tagLen);
                                break;
                            }
                            case (short) 0xD7: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 0, tagLen);
                                break;
                            }
                            case (short) 0xDA: 
                            case (short) 0xDB: 
                            case (short) 0xDC: 
                            case (short) 0xDD: 
                            {
                                System.arraycopy(buffer3, off_1, value2, 13, tagLen);
                                break;
                            }
                            default: 
                            {
                                throw new CardException("6a80");
                            }
                        }
                        
                        length2 = length2 + tagLen;
                        off_1 = (short) (off_1 + (tagLen));
                    }
                    
                    String newValue = ByteUtils.bytesToHex(value2, 0, length2);    
                    store.insertRecord(tag, length2, (newValue==null)?"":newValue,appNumber);
                    
                } 
                else if(dgi  == ((short)0xB005)) 
                {
                    String newValue = ByteUtils.bytesToHex(encryptedData, offset - (1), tagLength + 1);
                    store.insertRecord(tag, tagLength + 1, (newValue==null)?"":newValue,appNumber);
                } 
                else if((dgi  == ((short) 0x8201)) || (dgi  == ((short) 0x8202)) 
                		|| (dgi  == ((short) 0x8203)) || (dgi  == ((short) 0x8204)) ||
                		(dgi  == ((short)0x8205)))
                {
                    store.insertRecord(tag, tagLength + 1, (value==null)?"":value,appNumber);
                }   
                else
                    throw new CardException("8003");
                
                offset = offset + tagLength;
            }
            
            // split the collected A007/A008/A009 data into its fixed layout
            short bufferEnd = this.dataBuffer[0];
            byte value2[] = new byte[58];
            short pos = 1;
            while (pos < (bufferEnd - 1)) 
            {
                short tag_2 = TlvUtil.readTag(this.dataBuffer, pos);
                pos = (short) (pos + (TlvUtil.tagSize(tag_2)));
                short tagLen = (short) (this.dataBuffer[pos++] & 0xFF);
                
                switch (tag_2) 
                {
                    case (short) 0x9F7E:
                    {
                        System.arraycopy(this.dataBuffer, pos, value2, 10, tagLen);
                        break;
                    }
                    case (short) 0xDF01:
                    {
                        System.arraycopy(this.dataBuffer, pos, value2, 8, tagLen);
                        break;
                    }
                    case (short) 0xDF02:
                    {
                        System.arraycopy(this.dataBuffer, pos, value2, 2, tagLen);
                        break;
                    }
                    case (short) 0xDF03:
                    {
                        System.arraycopy(this.dataBuffer, pos, value2, 3, tagLen);
                        break;
                    }
                    case (short) 0xDF04:
                    {
                        System.arraycopy(this.dataBuffer, pos, value2, 5, tagLen);
                        break;
                    }
                    case (short) 0xDF05:
                    {
                        System.arraycopy(this.dataBuffer, pos, value2, 0, tagLen);
                        break;
                    }
                    case (short) 0xDF55:
                    {
                        System.arraycopy(this.dataBuffer, pos, value2, 7, tagLen);
                        break;
                    }
                    default:
                    {
                        throw new CardException("6a80");
                    }
                }
                
                pos = (short) (pos + (tagLen));
            }
            
            String newValue = ByteUtils.bytesToHex(value2, 0, 58);
            store.insertRecord("A007_A008_A009", 58, (newValue==null)?"":newValue, appNumber);
            
            store.insertRecord("DOLOffSet", this.dgiOffsets.length, 
                    HexUtil.toHex(this.dgiOffsets), appNumber);
            store.insertRecord("C001", this.cdolOffsets.length, 
                    HexUtil.toHex(this.cdolOffsets), appNumber);
            store.insertRecord("PIN", this.pinData.length, 
                    HexUtil.toHex(this.pinData), appNumber);
            store.insertRecord("m_byAppState", 1, "1",appNumber);
            store.close();
        }
        else if(appNumber == 2 || (appNumber == 4))
        {
            Arrays.fill(this.dgiOffsets, (byte)0xFF);
            store.open();
            
            String tag = "", value = ""; 
            int tagLength, index = 0;
            short dgi;
            
            for(; index < totDgi; index++)
            {                
                tag =  ByteUtils.bytesToHex(encryptedData,offset, 2);
                
                Log.d("analyzeDGI : ", tag);
                dgi = ByteUtils.readShort(encryptedData, offset);
                offset = offset + 2;
                tagLength = ByteUtils.bytesToInt(encryptedData, offset, 2);
                
                if(tagLength != 0)
                    offset = offset + 2;
                
                value = ByteUtils.bytesToHex(encryptedData,offset, tagLength);                   
                
                // EMV
                if((dgi  > ((short)0x0100)) && (dgi <= ((short)0x0B00)))
                {
                    // pan
                    int tlvStart =  ByteUtils.findTlvOffset((short) 0x005A, encryptedData, offset, tagLength, true);
                    if(tlvStart != -1)
                    {
                        store.insertRecord("5A", encryptedData[tlvStart], 
                                ByteUtils.bytesToHex(encryptedData,(tlvStart + 1), encryptedData[tlvStart]),appNumber);
                    }
                    
                    // PAN sequence
                    tlvStart =  ByteUtils.findTlvOffset((short)0x5F34, encryptedData, offset, tagLength, true);
                    if(tlvStart != -1)
                    {
                        store.insertRecord("5F34", encryptedData[tlvStart], 
                                ByteUtils.bytesToHex(encryptedData,(tlvStart +(1)), encryptedData[tlvStart]),appNumber);
                    }

                    tlvStart =  ByteUtils.findTlvOffset((short) 0x9F63, encryptedData, offset, tagLength, true);  
                    if(tlvStart != -1)
                    {
                        store.insertRecord("9F63", encryptedData[tlvStart], 
                                ByteUtils.bytesToHex(encryptedData,(tlvStart + (1)), encryptedData[tlvStart]),appNumber);
                    }
                    
                    int pan2 = ByteUtils.findTlvOffset((short) 0X0057, encryptedData, offset, tagLength, true);
                    
                    int panSeq = ByteUtils.findTlvOffset((short) 0x9F1F, encryptedData, offset, tagLength, true);
                    
                    int panAlias = ByteUtils.findTlvOffset((short) 0x9F61, encryptedData, offset, tagLength, true);
                    
                    if(panAlias > 0)
                        value = decryptField(encryptedData, panAlias, value);
                    
                    if(panSeq > 0)
                        value = decryptField(encryptedData, panSeq, value);
                    
                    if(pan2 > 0)
                    {
                        value = decryptField(encryptedData, pan2, value);
                        byte[] mini_dgi2 = ByteUtils.hexToBytes(value);
                                                    
                       pan2 = ByteUtils.findTlvOffset((short) 0X0057, mini_dgi2, 0, mini_dgi2.length, true);
                       if(pan2 > 0)
                       {
                           store.insertRecord("57", mini_dgi2[pan2], 
                                   ByteUtils.bytesToHex(mini_dgi2,(pan2 + (1)), mini_dgi2[pan2]),appNumber);
                       }
                    }
                    
                    store.insertRecord(tag, tagLength, (value==null)?"":value,appNumber);
                }
                else if(dgi  == ((short)0x9103)) 
                {
                    short searchLength = (short) (tagLength - (2));
                    short searchStart = (short) (offset + (2));
                    int tag_0xBF0C = (short) ByteUtils.findTlvOffset((short) (0xBF0C), encryptedData, searchStart, searchLength, true);
                    if(tag_0xBF0C != -1)
                    {
                    	tag_0xBF0C++;
                    	int tag_0x9F4D = (short) ByteUtils.findTlvOffset((short) (0x9F4D), encryptedData, (short) tag_0xBF0C, searchLength, true);
                    	if(tag_0x9F4D != -1)
                    	{
                    		tag_0x9F4D++;
                    		short valueStart = (short) tag_0x9F4D;
                    		this.tagOffsets[7] = encryptedData[valueStart];
                    		this.tagOffsets[8] = encryptedData[(short) (valueStart + 1)];
                    		store.insertRecord("9F4D", 0, "", appNumber);
                    	}
                    }
                	
                    int tag_0x9F38 = (short) ByteUtils.findTlvOffset((short) (0x9F38), encryptedData, searchStart, searchLength, true);
                    if(tag_0x9F38 != -1)
                    {
                        short tagLength1  = (short) (encryptedData[tag_0x9F38] & 0xFF); 
                        short tagStart1 = (short) (tag_0x9F38 + 1);
                        
                        if(tagLength1 > 0)
                        {
                            short tagEnd = (short) (tagStart1 + (tagLength1));
                            short dolOffset = 0;
                            short dolTag = 0;
                                 
                            while(tagStart1 < tagEnd)
                            {
                                dolTag = ByteUtils.readTag(encryptedData, tagStart1);
                                
                                switch (dolTag)
                                {
                                    case (short) 0x9f02: 
                                    {
                                        this.dgiOffsets[16] = (byte) (dolOffset);
                                    	break;
                                    }     
                                    case (short) 0x9f03:
                                    {
                                        this.dgiOffsets[17] = (byte) (dolOffset);
                                        break;
                                    } 
                                    case (short) 0x9f1a: 
                                    {
                                        this.dgiOffsets[18] = (byte) (dolOffset);
                                        break;
                                    }
                                    case (short) 0x9f21: 
                                    case (short) 0x9f33: 
                                    case (short) 0x9f4e: 
                                    case (short) 0x9f7a:
                                    case (short) 0xdf60:
                                        break;
                                    case (short) 0x9f37:
                                    {
                                        this.dgiOffsets[23] = (byte) (dolOffset);
                                        break;
                                    }
                                    case (short) 0x9f66:
                                    {
                                        this.dgiOffsets[15] = (byte) (dolOffset);
                                        break;
                                    }
                                    case (short) 0x95:
                                    {
                                        this.dgiOffsets[19] = (byte) (dolOffset);
                                        break;
                                    }
                                    case (short) 0x9a:
                                    {
                                        this.dgiOffsets[21] = (byte) (dolOffset);
                                        break;
                                    }
                                    case (short) 0x9c:
                                    {
                                        this.dgiOffsets[22] = (byte) (dolOffset);
                                        break;
                                    }
                                    case (short) 0x5f2a:
                                    {
                                        this.dgiOffsets[20] = (byte) (dolOffset);
                                        break;
                                    }
                                    default:
                                        throw new CardException("6984");
                                    
                                }
                                
                                short lengthPos = (short) (ByteUtils.tagSize(dolTag) + tagStart1);
                                dolOffset = (short) (encryptedData[lengthPos] + dolOffset);
                                tagStart1 = (short) (lengthPos + (1));
                            }
                            
                            if(dolOffset > 0)
                            {
                                this.tagOffsets[6] = (byte) dolOffset;  
                            }
                        }
                    }
                    store.insertRecord(tag, tagLength, (value==null)?"":value,appNumber);
                }
                else if(dgi  == ((short) 0x0D01))  { bufferLength = tagLength;
                    System.arraycopy(encryptedData, offset, this.dataBuffer, 0, tagLength); 
                }        
                else if(dgi  == ((short) 0x0E01))   
                {   
                    short end_offset = (short)(tagLength + bufferLength);
                    System.arraycopy(encryptedData, offset, this.dataBuffer, bufferLength, tagLength);
                    short temp = 0;

                    while (temp < end_offset) 
                    {
                        short tag_2 = ByteUtils.readTag(this.dataBuffer, temp);
                        temp = (short) (temp + ByteUtils.tagSize(tag_2));
                        short tagLen = (short) (this.dataBuffer[temp++] & 0xFF);
                        
                        switch (tag_2) 
                        {
                            case (short) 0x9f4f: 
                            case (short) 0x9f51: 
                            case (short) 0x9f52: 
                            case (short) 0x9f53: 
                            case (short) 0x9f54: 
                            case (short) 0x9f56: 
                            case (short) 0x9f57: 
                            case (short) 0x9f58: 
                            case (short) 0x9f59: 
                            case (short) 0x9f5c: 
                            case (short) 0x9f5d: 
                            case (short) 0x9f68: 
                            case (short) 0x9f6b: 
                            case (short) 0x9f6d: 
                            case (short) 0x9f72: 
                            case (short) 0x9f77: 
                            case (short) 0x9f78: 
                            case (short) 0x9f79: 
                            case (short) 0xdf71: 
                                break;
                            case (short) 0x9f6c: 
                            {
                                this.tagOffsets[2] = (byte) temp;
                                break;
                            }   
                            case (short) 0x57: 
                            {
                                this.tagOffsets[0] = (byte) temp;
                                break;
                            }   
                            case (short) 0x5f20: 
                            {
                                this.tagOffsets[3] = (byte) temp;
                                break;
                            }   
                            case (short) 0x5f34: 
                            {
                                // PAN sequence
                                this.tagOffsets[1] = (byte) temp;
                                break;
                            }   
                            default:
                                throw new CardException("6a80");  
                        }
                        
                        temp = (short) (temp + (tagLen));
                    }
                   
                    String newValue = ByteUtils.bytesToHex(dataBuffer, 0, end_offset);
                    store.insertRecord("0d01_0e01",  end_offset, newValue, appNumber);
                }
                else if(dgi  == ((short) 0x9207)) { int tagStart = ByteUtils.findTlvOffset((short) (0x9f10), encryptedData, offset, tagLength, true);
                   if(tagStart != -1)
                   {
                       int agg_9097_length = (encryptedData[tagStart]);
                       
                       store.insertRecord("9f10",  encryptedData[tagStart],
                               ByteUtils.bytesToHex(encryptedData,(tagStart + (1)), agg_9097_length),
                               appNumber);
                       
                       agg_9097_length = (short) (tagLength - agg_9097_length - (3));
                       int agg_9097_offset = offset;
 
                       store.insertRecord("9207",  agg_9097_length,
                               ByteUtils.bytesToHex(encryptedData, agg_9097_offset, agg_9097_length)
                               ,appNumber);     
                   }
                   else
                   {
                       store.insertRecord("9207", tagLength, (value == null)? "":value,appNumber);
                   }
                }
                else if((dgi  == ((short) 0x9102)) || (dgi  == ((short) 0x9104)) || 
                		(dgi  == ((short) 0x9203)) || (dgi  ==  ((short) 0x9200)) ||
                		(dgi  ==  ((short) 0x8000)) || (dgi  == ((short) 0x9000)) ||
                		(dgi  == ((short) 0x8201)) || (dgi  == ((short) 0x8202)) ||
                		(dgi  == ((short) 0x8203)) || (dgi  == ((short) 0x8204)) ||
                		(dgi  == ((short) 0x8205)))
                {
                    if(dgi  == ((short) (0x9200)))
                    {
                    	int tagStart = ByteUtils.findTlvOffset((short) (0x9f10), encryptedData, offset, tagLength, true);
                    	if(tagStart != -1)
                    	{
                            int agg_9097_length = (encryptedData[tagStart]);
                            store.insertRecord("9f10_9200",  encryptedData[tagStart],
                                    ByteUtils.bytesToHex(encryptedData,(tagStart + (1)), agg_9097_length), 
                                    appNumber);
                    	}
                    }
                    store.insertRecord(tag, tagLength, (value == null)? "":value,appNumber);
                }                             
                else
                    throw new CardException("8003");
                
                offset = offset + (tagLength);
            }
            
            // store the personalization data
            store.insertRecord("DOLOffSet", this.dgiOffsets.length, 
                    HexUtil.toHex(this.dgiOffsets), appNumber);
            
            store.insertRecord("0d01_0e01_inter",  this.tagOffsets.length, 
                    ByteUtils.bytesToHex(this.tagOffsets, 0, this.tagOffsets.length), appNumber);
            
            store.insertRecord("m_byAppState", 1, "1",appNumber);
            store.close();
        }
        else if(appNumber == 3)
        {
            Arrays.fill(this.dgiOffsets, (byte)(0xFF));
            store.open();
            String tag = ""; 
            String value = ""; 
            int tagLength, index = 0;
            short dgi;
            for(; index < totDgi; index++)
            {
                tag =  ByteUtils.bytesToHex(encryptedData, offset, 2);
                
                Log.d("analyzeDGI : ", tag);
                dgi = ByteUtils.readShort(encryptedData, offset);
                offset = offset + 2;
                tagLength = ByteUtils.bytesToInt(encryptedData, offset, 2);
                
                if(tagLength != 0)
                    offset = offset + 2;
                
                value = ByteUtils.bytesToHex(encryptedData,offset, tagLength);
                
                // EMV
                if((dgi  > ((short)0x0100)) && (dgi <= ((short)0x0B00)))
                {                        
                    int tlvStart =  ByteUtils.findTlvOffset((short) 0x005A, encryptedData, offset, tagLength, true);
                    if(tlvStart != -1)
                    {
                        store.insertRecord("5A", encryptedData[tlvStart], 
                                ByteUtils.bytesToHex(encryptedData,(tlvStart + 1), encryptedData[tlvStart]),appNumber);
                    }
                    
                    tlvStart =  ByteUtils.findTlvOffset((short)0x5F34, encryptedData, offset, tagLength, true);
                    if(tlvStart != -1)
                    {
                        store.insertRecord("5F34", encryptedData[tlvStart], 
                               ByteUtils.bytesToHex(encryptedData,(tlvStart +(1)),encryptedData[tlvStart]),appNumber);
                    }
                    
                    tlvStart =  ByteUtils.findTlvOffset((short) 0x9F63, encryptedData, offset, tagLength, true);
                    if(tlvStart != -1)
                    {
                        store.insertRecord("9F63", encryptedData[tlvStart], 
                                ByteUtils.bytesToHex(encryptedData,(tlvStart + (1)) , encryptedData[tlvStart]),appNumber);
                    }
                    
                    tlvStart =  ByteUtils.findTlvOffset((short) 0x9F1F, encryptedData, offset, tagLength, true);
                    if(tlvStart > 0)
                    {
                        value = decryptField(encryptedData, tlvStart, value);
                    }
                                            
                	tlvStart =  ByteUtils.findTlvOffset((short) 0X0057, encryptedData, offset, tagLength, true);
                	if(tlvStart > 0)
                    {
                        value = decryptField(encryptedData, tlvStart, value);                            
                        byte[] copyData = ByteUtils.hexToBytes(value); 
                        int newTlvStart =  ByteUtils.findTlvOffset((short) 0X0057, copyData, 0, copyData.length, true);
                        
                        if(newTlvStart > 0)
                        {
                        	 store.insertRecord("57", copyData[newTlvStart], 
                                     ByteUtils.bytesToHex(copyData,(newTlvStart + (1)), copyData[newTlvStart]),appNumber);
                        }
                    }
                	 
                    tlvStart =  ByteUtils.findTlvOffset((short) 0x9F61, encryptedData, offset, tagLength, true);
                    if(tlvStart > 0)
                    {
                        value = decryptField(encryptedData, tlvStart, value);
                    }
                                                            
                    store.insertRecord(tag, tagLength, (value == null)? "":value,appNumber);
                }
                else if(dgi  == ((short) 0x9103))    
                {                     
                	int tag_0x9F38 = (short) ByteUtils.findTlvOffset((short) (0x9F38), encryptedData, (short) (offset + (2)), (short) (tagLength - (2)), true);
                    if(tag_0x9F38 != -1)
                    {
                        short tagLength1  = (short) (encryptedData[tag_0x9F38] & 0xFF); 
                        short tagStart1 = (short) (tag_0x9F38 + 1);
                        
                        if(tagLength1 > 0)
                        {
                            short tagEnd = (short) (tagStart1 + (tagLength1));
                            short dolOffset = 0;
                            short dolTag = 0;
                                 
                            while(tagStart1 < tagEnd)
                            {
                                dolTag = ByteUtils.readTag(encryptedData, tagStart1);
                                
                                switch (dolTag)
                                {
                                    case (short) 0x9f02: 
                                    {
                                        this.dgiOffsets[16] = (byte) dolOffset;
                                        break;
                                    }     
                                    case (short) 0x9f03:
                                    {
                                        this.dgiOffsets[17] = (byte) dolOffset;
                                        break;
                                    } 
                                    case (short) 0x9f1a: 
                                    {
                                        this.dgiOffsets[18] = (byte)dolOffset;
                                        break;
                                    }
                                    case (short) 0x9f21: 
                                    case (short) 0x9f33: 
                                    case (short) 0x9f4e: 
                                    case (short) 0x9f7a:
                                    case (short) 0xdf60:
                                        break;
                                    case (short) 0x9f37:
                                    {
                                        this.dgiOffsets[23] = (byte)dolOffset;
                                        break;
                                    }
                                    case (short) 0x9f66:
                                    {
                                        this.dgiOffsets[15] = (byte)dolOffset;
                                        break;
                                    }
                                    case (short) 0x95:
                                    {
                                        this.dgiOffsets[19] = (byte)dolOffset;
                                        break;
                                    }
                                    case (short) 0x9a:
                                    {
                                        this.dgiOffsets[21] = (byte)dolOffset;
                                        break;
                                    }
                                    case (short) 0x9c:
                                    {
                                        this.dgiOffsets[22] = (byte)dolOffset;
                                        break;
                                    }
                                    case (short) 0x5f2a:
                                    {
                                        this.dgiOffsets[20] = (byte)dolOffset;
                                        break;
                                    }
                                    default:
                                        throw new CardException("6984");
                                    
                                }
                                
                                short lengthPos = (short) (ByteUtils.tagSize(dolTag) + tagStart1);
                                dolOffset = (short) (encryptedData[lengthPos] + dolOffset);
                                tagStart1 = (short) (lengthPos + (1));
                            }
                            
                            if(dolOffset > 0)
                            {
                                this.tagOffsets[6] = (byte) dolOffset;  
                            }
                        }
                    }
                       
                    store.insertRecord(tag, tagLength, (value == null)? "":value,appNumber);
                }
                else if(dgi  == ((short) 0x0d01))
                {
                   bufferLength = tagLength;
                   System.arraycopy(encryptedData, offset, this.dataBuffer, 0, tagLength); 
                }        
                else if((dgi  == ((short) 0x0e01)) || (dgi == ((short) 0x3001)))    
                {   
                    short end_offset = (short)(tagLength + bufferLength);
                    System.arraycopy(encryptedData, offset, this.dataBuffer, bufferLength, tagLength);
                    short temp = 0;
                    
                    while (temp < end_offset) 
                    {
                        short tag_2 = ByteUtils.readTag(this.dataBuffer, temp);
                        temp = (short) (temp + (ByteUtils.tagSize(tag_2)));
                        short tagLen = (short) (this.dataBuffer[temp++] & 0xFF);
                        
                        switch (tag_2) 
                        {
                            case (short) 0x9f4f: 
                            case (short) 0x9f51: 
                            case (short) 0x9f52: 
                            case (short) 0x9f53: 
                            case (short) 0x9f54: 
                            case (short) 0x9f56: 
                            case (short) 0x9f57: 
                            case (short) 0x9f58: 
                            case (short) 0x9f59: 
                            case (short) 0x9f5c: 
                            case (short) 0x9f5d: 
                            case (short) 0x9f68: 
                            case (short) 0x9f6b: 
                            case (short) 0x9f6d: 
                            case (short) 0x9f6e: 
                            case (short) 0x9f72: 
                            case (short) 0x9f77: 
                            case (short) 0x9f78: 
                            case (short) 0x9f79: 
                                break;
                            case (short) 0x9f6c: 
                            {
                                this.tagOffsets[2] = (byte) temp;
                                break;
                            }  
                            case (short) 0x57: 
                            { 
                                this.tagOffsets[0] = (byte) temp;
                                break;
                            }  
                            case (short) 0x5f20: 
                            {
                                this.tagOffsets[3] = (byte) temp;
                                break;
                            }      
                            case (short) 0x5f34: 
                            {
                                // PAN seq
                                this.tagOffsets[1] = (byte) temp;
                                break;
                            }   
                            default:
                            {
                                throw new CardException("6a80");
                            }
                        }
                        temp = (short) (temp + (tagLen));
                    }
                    
                    int tlvStart =  ByteUtils.findTlvOffset((short) (0x9f6e), encryptedData, offset, tagLength, true);
                    if(tlvStart != -1)
                    {
                        store.insertRecord("9F6E", encryptedData[tlvStart], 
                                ByteUtils.bytesToHex(encryptedData,(tlvStart + (1)), encryptedData[tlvStart]),appNumber);
                    }                            
                    
                    String newValue = ByteUtils.bytesToHex(dataBuffer, 0, end_offset);
                    store.insertRecord("0d01_0e01",  end_offset, newValue, appNumber);
                }
                else if(dgi  == ((short) 0x9207)) {  int tagStart = ByteUtils.findTlvOffset((short) (0x9f10), encryptedData, offset, tagLength, true);
               
                   if(tagStart != -1)
                   {
                       int agg_9097_length = (encryptedData[tagStart]);
                       store.insertRecord("9f10", encryptedData[tagStart],
                               ByteUtils.bytesToHex(encryptedData,(tagStart + (1)), agg_9097_length), appNumber);
                       agg_9097_length = (short) (tagLength - agg_9097_length - (3));
                      
                       store.insertRecord("9207",  agg_9097_length,
                               ByteUtils.bytesToHex(encryptedData, offset, agg_9097_length),appNumber);     
                   }
                   else
                       store.insertRecord("9207", tagLength, (value==null)?"":value  ,appNumber);
                         
                   tagStart = ByteUtils.findTlvOffset((short) (0x94), encryptedData, offset, tagLength, true);
                   
                   if(tagStart != -1)
                   {
                       int agg_9097_length = (encryptedData[tagStart]);
                       store.insertRecord("94", encryptedData[tagStart],
                               ByteUtils.bytesToHex(encryptedData,(tagStart + (1)) ,agg_9097_length), appNumber);
                   }          
                }
                else if((dgi  == ((short) 0x9102)) || (dgi  == ((short) 0x9104)) || 
                		(dgi  == ((short) 0x9203)) || (dgi  ==  ((short) 0x9200)) ||
                		(dgi  ==  ((short) 0x8000)) || (dgi  == ((short) 0x9000)) ||
                		(dgi  == ((short) 0x8201)) || (dgi  == ((short) 0x8202)) ||
                		(dgi  == ((short) 0x8203)) || (dgi  == ((short) 0x8204)) ||
                		(dgi  == ((short) 0x8205)))
                {
                	 store.insertRecord(tag, tagLength, (value == null)? "":value,appNumber);
                }
                else
                    throw new CardException("8003");
                
                offset = offset + (tagLength);
            }
            
            // store the personalization data
            store.insertRecord("DOLOffSet", this.dgiOffsets.length, 
                    HexUtil.toHex(this.dgiOffsets), appNumber);
            
            store.insertRecord("0d01_0e01_inter",  this.tagOffsets.length, 
                    ByteUtils.bytesToHex(this.tagOffsets, 0, this.tagOffsets.length), appNumber);	
            
            store.insertRecord("m_byAppState", 1, "1",appNumber);
            store.close();
        }
        else
        {
            throw new CardException("6a80");
        }
            
        // trailing block is read but not used
        int post_length = ByteUtils.bytesToInt(encryptedData, offset, 2);
        ByteUtils.bytesToInt(encryptedData, offset + (post_length + 2), 2);
        
        String keyStream = "";
        int index;
        for(index = 0; index < list.size(); index++)
        {
            keyStream += list.get(index).toString();
            if((keyStream.length() % 72) != 0)
                throw new CardException("6985");
        }

        store.open();
        store.insertRecord("K001", index, keyStream, appNumber);
        store.close();
        
        this.selectDefaultApp(appNumber);
        retString = "9000"; 
        
        return retString;
    }
    
	public String getVersion(int appNumber)
	{
        String value;
        
        value = "9000" + Integer.toHexString(0x14);
        
        return value;
	}
	
	public String setAppBit(int appNumber)
	{
		String statusWord;
	
		store.open();
		String curAppStatus = store.getDefaultAppStatus();
        store.close();
        
        byte appStatus[] = ByteUtils.hexToBytes(curAppStatus);
        
        if((appNumber <= 0) || (appNumber > 4))
        {
        	statusWord = "6a80";
        }
        else if(false == TlvUtil.isBitSet(appStatus[0], (byte)appNumber))
        {
        	statusWord = "6985";
        }
        else
        {
        	appStatus[0] = (byte)(appStatus[0] & 0x0F);
            appStatus[0] |= (byte)(8 << appNumber);
             
            store.open();
            store.updateAppStatus("default-app", 1, 
            		ByteUtils.bytesToHexReversed(appStatus, 0, 1));
            store.close();
            
            statusWord = "9000";
        }
		
	    return statusWord;
	}
	
	public String selectDefaultApp(int appNumber)
	{
		String statusWord;
	
		store.open();
		String curAppStatus = store.getDefaultAppStatus();
        store.close();
        
        byte appStatus[] = ByteUtils.hexToBytes(curAppStatus);
        
        if((appNumber <= 0) || (appNumber > 4))
        {
        	statusWord = "6a80";
        }
        else if(TlvUtil.isBitSet(appStatus[0], (byte)appNumber))
        {
        	statusWord = "6985";
        }
        else
        {
            appStatus[0] = (byte)(appStatus[0] & 0x0F);
            appStatus[0] |= (byte)(1 << (appNumber - 1));
            appStatus[0] |= (byte)(8 << appNumber);
            
            store.open();
            store.updateAppStatus("default-app", 1, 
            		ByteUtils.bytesToHexReversed(appStatus, 0, 1));
            store.close(); 
            
            statusWord = "9000";
        }
		
	    return statusWord;
	}

    public String clearAppBit(int appNumber)
    {
        String statusWord;
    
        store.open();
        String curAppStatus = store.getDefaultAppStatus();
        store.close();
        
        byte appStatus[] = ByteUtils.hexToBytes(curAppStatus);
        
        if((appNumber <= 0) || (appNumber > 4))
        {
        	statusWord = "6a80";
        }
        else if(false == TlvUtil.isBitSet(appStatus[0], (byte)appNumber))
        {
        	statusWord = "6985";
        }
        else
        {
            if(appNumber == 1)
            {
                appStatus[0] &= 0xEE;
            }
            else if(appNumber == 2)
            {
                appStatus[0] &= 0xDD;
            }
            else if(appNumber == 3)
            {
                appStatus[0] &= 0xBB;
            }
            else if(appNumber == 4)
            {
                appStatus[0] &= 0x77;
            }
            
            store.open();
            store.updateAppStatus("default-app", 1, 
            		ByteUtils.bytesToHexReversed(appStatus, 0, 1));
            store.close();
            
            statusWord = "9000";
        }
        
        return statusWord;
    }
}
