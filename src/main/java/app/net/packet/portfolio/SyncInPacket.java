/*
 * Decodes a SyncRsp into a SyncStream keyed by the account uid inside the response. After the
 * server error check, convertGroup turns each GroupRsp into a GroupStream, and the resulting list
 * is added to the stream. Decoding failures null the stream and set the inherited result code.
 */
package app.net.packet.portfolio;

import android.content.Context;

import app.net.packet.BaseInPacket;
import app.stream.GroupStream;
import app.stream.SyncStream;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.squareup.wire.Wire;

import gf.quote.api.client.portfolio.GroupRsp;
import gf.quote.api.client.portfolio.SyncRsp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SyncInPacket extends BaseInPacket {

	private SyncStream result5;


	public SyncInPacket(Context context) {
		super(context);
	}

	@Override
	protected void handleBody(byte[] data) {
		try {
			SyncRsp rsp = new Wire().parseFrom(data, SyncRsp.class);
			Logger.verbose("SyncInPacket", "parserBody:" + rsp.toString());
			// The key comes from rsp.account.uid, so a response without an account throws here and
			// ends in the Throwable branch with result -1115.
			result5 = new SyncStream(rsp.account.uid);
			result5.setSource(DomainDataSource.NETWORK_RESPONSE);
			if(rsp.error != null){
				result5.setError(rsp.error);
				return;
			}

			List<GroupStream> groups = new ArrayList<>();
			// Converted groups keep the order of the response.
			for(GroupRsp rsps:rsp.groups){
				groups.add(convertGroup(rsps));
			}
			result5.addItems(groups);
		} catch (IOException e) {
			// An IOException gives onFailure and result -1114; other throwables give onException
			// and -1115, and getData then returns null.
			Logger.logVerbose("SyncInPacket", e.toString());
			onFailure(e.toString(), SyncRsp.class.getSimpleName(), "request");
			result5 = null;
			this.result = -1114;
		} catch (Throwable e) {
			Logger.logVerbose("SyncInPacket", e.toString());
			onException(e.toString(), SyncRsp.class.getSimpleName(), "request");
			result5 = null;
			this.result = -1115;
		}
	}

	@Override
	public DomainData getData() {
		return result5;
	}

	@Override
	public String toString() {
		return "SyncInPacket=>" + super.toString();
	}

	/**
	 * Maps one GroupRsp onto a GroupStream. gid, name, version and groupOpType go to the
	 * constructor, then stocks are added and clientId becomes the sequence. The longValue and
	 * intValue calls unbox wrapper fields, so a missing gid, version, groupOpType or clientId
	 * throws NullPointerException.
	 */
	public GroupStream convertGroup(GroupRsp rsp) {
		GroupStream group = new GroupStream(rsp.gid.longValue(), rsp.name,
				rsp.version.longValue(), rsp.groupOpType.intValue());
		group.addStocks(rsp.stocks);
		group.setSequence(rsp.clientId.longValue());
		return group;
	}

}
