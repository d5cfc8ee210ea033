/*
 * Decodes a GetGroupMetaRsp into a GroupMetaStream keyed by the logged-in user's id from
 * LoginSession, not by any field of the response. A response error is stored on the stream and
 * stops parsing. Otherwise every returned group is copied into a new list and added. Decoding
 * failures null the stream and set the inherited result code.
 */
package app.net.packet.portfolio;

import android.content.Context;

import app.net.packet.BaseInPacket;
import app.stream.GroupMetaStream;

import com.gf.app.session.LoginSession;
import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.squareup.wire.Wire;

import gf.quote.api.client.portfolio.GetGroupMetaRsp;
import gf.quote.api.client.portfolio.GroupMeta;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetGroupMetaInPacket extends BaseInPacket {

	private GroupMetaStream result3;

	public GetGroupMetaInPacket(Context context) {
		super(context);
	}

	@Override
	protected void handleBody(byte[] data) {
		try {
			GetGroupMetaRsp rsp = new Wire().parseFrom(data, GetGroupMetaRsp.class);
			Logger.verbose("GetGroupMetaInPacket", "parserBody:" + rsp.toString());
			// The stream is created before the error check, so an error response still gives
			// non-null data from getData.
			result3 = new GroupMetaStream(LoginSession.getUserId());
			result3.setSource(DomainDataSource.NETWORK_RESPONSE);
			if(rsp.error != null){
				result3.setError(rsp.error);
				return;
			}

			// The groups are copied in response order into a fresh list before addGroups receives
			// them.
			List<GroupMeta> groups = new ArrayList<>();
			for(GroupMeta rsps:rsp.groups){
				groups.add(rsps);
			}
			result3.addGroups(groups);
		} catch (IOException e) {
			Logger.logVerbose("GetGroupMetaInPacket", e.toString());
			onFailure(e.toString(), GetGroupMetaRsp.class.getSimpleName(), "request");
			result3 = null;
			this.result = -1114;
		} catch (Throwable e) {
			Logger.logVerbose("GetGroupMetaInPacket", e.toString());
			onException(e.toString(), GetGroupMetaRsp.class.getSimpleName(), "request");
			result3 = null;
			this.result = -1115;
		}
	}

	@Override
	public DomainData getData() {
		return result3;
	}

	@Override
	public String toString() {
		return "GetGroupMetaInPacket=>" + super.toString();
	}
}
