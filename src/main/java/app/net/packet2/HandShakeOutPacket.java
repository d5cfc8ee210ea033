/*
 * Builds the client's handshake request with command 0x00ff. Its fields come from a TcpConfig when
 * one is given, and the defaults stay otherwise. encode writes them in a fixed order: command,
 * protocol version, three strings through toFixedBytes, three version ints and the device type
 * byte, then optional reserved bytes.
 */
package app.net.packet2;

import android.content.Context;

import app.net.packet.base.OutPacket;
import app.net.util.CodecUtil;
import com.gf.mobile.model.network.tcp.def.TcpConfig;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class HandShakeOutPacket extends OutPacket {
	public int mProtocolVersion = 0;
	public String mAppId = "0";
	public String mAuthCode = "0";
	public String mUuid = "0";
	public int mHardwareVersion = 0;
	public int mSoftwareVersion = 0;
	public int mSystemVersion = 0;
	public final byte mDeviceType = (byte) 0x08;
	public byte[] mReserve;
	
	public HandShakeOutPacket(Context context, TcpConfig tcpConfig) {
		super(context);
		command = 0x00ff;
		if(tcpConfig!= null)
		{
			mProtocolVersion = tcpConfig.mProtocolVer;
			mAppId = tcpConfig.mAppId;
			mAuthCode = tcpConfig.mAuthCode;
			mUuid = tcpConfig.mUuid;
			mHardwareVersion = tcpConfig.mHardwareVer;
			mSoftwareVersion = tcpConfig.mSoftwareVer;
			mSystemVersion = tcpConfig.mSystemVer;
			mReserve = tcpConfig.mReserved;
		}
		
	}
	
	@Override
	public ByteBuffer encode() {
		// The fixed part is 2+4+48+12+1 = 67 bytes when each string takes 16, which leaves 33
		// bytes for mReserve; a longer array makes put throw BufferOverflowException.
		ByteBuffer buffer = ByteBuffer.allocate(100);
		buffer.putShort(command);
		buffer.putInt(mProtocolVersion);
		buffer.put(CodecUtil.toFixedBytes(mAppId, 16));
		buffer.put(CodecUtil.toFixedBytes(mAuthCode, 16));
		buffer.put(CodecUtil.toFixedBytes(mUuid, 16));
		buffer.putInt(mHardwareVersion);
		buffer.putInt(mSoftwareVersion);
		buffer.putInt(mSystemVersion);
		buffer.put(mDeviceType);
		// mReserve stays null when no TcpConfig was given, and then the packet ends after the
		// device type.
		if (mReserve != null) {
			buffer.put(mReserve);
		}
		// flip sets the limit to the bytes written, so the caller sees only the encoded length and
		// not all 100.
		buffer.flip();
		return buffer;
	}
	
	public String toString() {
		return new StringBuilder()
		.append("HandShakeOutPacket=>")
		.append("(mCommand:").append(String.format("0x%x", command))
		.append(" mProtolVer:").append(mProtocolVersion)
		.append(" mAppId:").append(mAppId)
		.append(" mAuthCode:").append(mAuthCode)
		.append(" mUuid:").append(mUuid)
		.append(" mHardwareVer:").append(mHardwareVersion)
		.append(" mSoftwareVer:").append(mSoftwareVersion)
		.append(" mSystemVer:").append(mSystemVersion)
		.append(" mDeviceType:").append(mDeviceType)
		.append(" mReserve:").append(Arrays.toString(mReserve))
		.append(")")
		.toString();
	}
}
