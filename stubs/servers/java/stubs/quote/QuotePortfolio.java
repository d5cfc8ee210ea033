/*
 * Stand-in for the quote access server (the TCP quote server of the app's quote link): its portfolio service.
 * Favourite groups and price alerts per account uid, kept in memory. Commands 49 Sync, 50 Alert,
 * 51 ResortGroup and 53 GetGroupMeta; each needs the connection to be signed in (command 235) as that uid.
 */
package stubs.quote;

import gf.quote.api.client.portfolio.*;
import gf.quote.object.secu.*;
import gf.quote.api.client.portfolio.Error;

import java.util.*;

final class QuotePortfolio {

    static final int MAX_GROUPS = 20;
    static final int MAX_STOCKS = 200;

    private static final class Group {
        final long gid;
        String name;
        long version = 1;
        final List<ID> stocks = new ArrayList<>();

        Group(long gid, String name) {
            this.gid = gid;
            this.name = name;
        }

        GroupMeta meta() {
            return new GroupMeta.Builder().gid(gid).name(name).version(version).build();
        }
    }

    private final Map<String, List<Group>> groups = new HashMap<>();
    private final Map<String, List<AlertCondition>> alerts = new HashMap<>();

    private static Error error(ErrorCode code, String desc) {
        return new Error.Builder().code(code).desc(desc).build();
    }

    static String uid(Account account) {
        return account == null ? null : account.uid;
    }

    /** Every account starts with group 0, "$ALL". */
    private List<Group> groupsOf(String uid) {
        return groups.computeIfAbsent(uid, u -> {
            List<Group> list = new ArrayList<>();
            list.add(new Group(0, "$ALL"));
            return list;
        });
    }

    private static Group find(List<Group> list, long gid) {
        for (Group g : list) {
            if (g.gid == gid) {
                return g;
            }
        }
        return null;
    }

    private static List<GroupMeta> metas(List<Group> list) {
        List<GroupMeta> metas = new ArrayList<>();
        for (Group g : list) {
            metas.add(g.meta());
        }
        return metas;
    }

    private static GroupRsp.Builder rsp(Group g, GroupReq req) {
        List<Stock> stocks = new ArrayList<>();
        for (ID id : g.stocks) {
            stocks.add(new Stock.Builder().id(id).build());
        }
        return new GroupRsp.Builder().opType(req != null ? req.opType : OpType.GET).gid(g.gid).version(g.version)
                .name(g.name).stocks(stocks).clientId(req != null && req.clientId != null ? req.clientId : 0L)
                .groupOpType(req != null && req.groupOpType != null ? req.groupOpType : 0L);
    }

    /**
     * Applies each group: an unknown gid with a name creates a group, opType DEL deletes one (not group 0),
     * a new name renames, each stock is added or (opType DEL) removed. The reply lists each group as it now is;
     * a request without groups gets them all.
     */
    synchronized SyncRsp sync(SyncReq req, boolean signedIn) {
        SyncRsp.Builder b = new SyncRsp.Builder().account(req.account).maxGroupCount(MAX_GROUPS).maxStockCount(MAX_STOCKS);
        if (!signedIn) {
            return b.error(error(ErrorCode.UNAUTHORIZED, "not signed in as this account")).build();
        }
        List<Group> list = groupsOf(uid(req.account));
        List<GroupRsp> out = new ArrayList<>();
        if (req.groups.isEmpty()) {
            for (Group g : list) {
                out.add(rsp(g, null).build());
            }
        }
        for (GroupReq r : req.groups) {
            long gid = r.gid != null ? r.gid : 0;
            Group g = find(list, gid);
            boolean named = r.name != null && !r.name.isEmpty();
            if (g == null && (!named || list.size() >= MAX_GROUPS)) {
                out.add(new GroupRsp.Builder().opType(r.opType).gid(gid).version(0L).name(r.name)
                        .clientId(r.clientId != null ? r.clientId : 0L).groupOpType(r.groupOpType != null ? r.groupOpType : 0L)
                        .error(named ? error(ErrorCode.REQ_GROUP_TOO_LARGE, "too many groups")
                                : error(ErrorCode.NOT_FOUND, "no such group")).build());
                continue;
            }
            boolean changed = false;
            if (g == null) {
                long max = 0;
                for (Group o : list) {
                    max = Math.max(max, o.gid);
                }
                g = new Group(max + 1, r.name);
                list.add(g);
            } else if (r.opType == OpType.DEL && gid != 0) {
                list.remove(g);
                g.version++;
                out.add(rsp(g, r).stocks(new ArrayList<>()).build());
                continue;
            } else if (named && gid != 0 && !r.name.equals(g.name)) {
                g.name = r.name;
                changed = true;
            }
            GroupRsp.Builder gr = null;
            for (Stock st : r.stocks) {
                if (st.id == null) {
                    continue;
                }
                if (st.opType == OpType.DEL) {
                    changed |= g.stocks.remove(st.id);
                } else if (!g.stocks.contains(st.id)) {
                    if (g.stocks.size() >= MAX_STOCKS) {
                        gr = rsp(g, r).error(error(ErrorCode.REQ_STOCK_TOO_LARGE, "too many stocks"));
                        break;
                    }
                    g.stocks.add(st.id);
                    changed = true;
                }
            }
            if (changed) {
                g.version++;
            }
            out.add((gr != null ? gr.version(g.version) : rsp(g, r)).build());
        }
        return b.groups(out).build();
    }

    synchronized GetGroupMetaRsp groupMeta(GetGroupMetaReq req, boolean signedIn) {
        if (!signedIn) {
            return new GetGroupMetaRsp.Builder().error(error(ErrorCode.UNAUTHORIZED, "not signed in as this account")).build();
        }
        return new GetGroupMetaRsp.Builder().groups(metas(groupsOf(uid(req.account)))).build();
    }

    /** Puts the listed groups first, in the order given; the others keep their order after them. */
    synchronized ResortGroupRsp resort(ResortGroupReq req, boolean signedIn) {
        if (!signedIn) {
            return new ResortGroupRsp.Builder().error(error(ErrorCode.UNAUTHORIZED, "not signed in as this account")).build();
        }
        List<Group> list = groupsOf(uid(req.account));
        List<Group> sorted = new ArrayList<>();
        for (Long gid : req.gid) {
            Group g = find(list, gid);
            if (g == null) {
                return new ResortGroupRsp.Builder().error(error(ErrorCode.NOT_FOUND, "no such group " + gid)).build();
            }
            if (!sorted.contains(g)) {
                sorted.add(g);
            }
        }
        for (Group g : list) {
            if (!sorted.contains(g)) {
                sorted.add(g);
            }
        }
        list.clear();
        list.addAll(sorted);
        return new ResortGroupRsp.Builder().groups(metas(list)).build();
    }

    /** AlertSet replaces the security's conditions, AlertDel removes the given ones (all when none given). */
    synchronized AlertRsp alert(AlertReq req, boolean signedIn) {
        AlertRsp.Builder b = new AlertRsp.Builder().id(req.id).type(req.type).priceBase(req.priceBase);
        if (!signedIn) {
            return b.error(error(ErrorCode.UNAUTHORIZED, "not signed in as this account")).build();
        }
        if (req.id == null) {
            return b.error(error(ErrorCode.BAD_REQUEST, "no security")).build();
        }
        String key = uid(req.account) + "/" + req.id.exchange + "/" + req.id.code;
        List<AlertCondition> list = alerts.computeIfAbsent(key, k -> new ArrayList<>());
        if (req.type == AlertType.AlertSet) {
            list.clear();
            list.addAll(req.conditions);
        } else if (req.type == AlertType.AlertDel) {
            if (req.conditions.isEmpty()) {
                list.clear();
            } else {
                list.removeAll(req.conditions);
            }
        }
        return b.conditions(new ArrayList<>(list)).build();
    }
}
