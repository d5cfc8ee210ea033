/*
 * Carries a broker queue as an immutable message made of a flag and a packed list of unsigned
 * 32-bit integers. The fields are filled through the nested Builder and fixed at build(). equals
 * compares the flag and the list, and hashCode folds them together and stores the result on the
 * instance.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class BrokerQueue extends Message {

    public static final Boolean DEFAULT_BQMORE = false;
    public static final List<Integer> DEFAULT_BQITEM = Collections.emptyList();
    @ProtoField(
            tag = 1,
            type = Datatype.BOOL
    )
    public final Boolean bqmore;
    /**
     * PACKED writes all items as one length-prefixed block under tag 2. UINT32 values above
     * Integer.MAX_VALUE come back as negative Integers.
     */
    @ProtoField(
            label = Label.PACKED,
            tag = 2,
            type = Datatype.UINT32
    )
    public final List<Integer> bqitem;

    private BrokerQueue(BrokerQueue.Builder builder) {
        super(builder);
        this.bqmore = builder.bqmore;
        this.bqitem = immutableCopyOf(builder.bqitem);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BrokerQueue)) {
            return false;
        } else {
            BrokerQueue queue = (BrokerQueue) other;
            return this.equals(this.bqmore, queue.bqmore) && this.equals(this.bqitem, queue.bqitem);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.bqmore != null ? this.bqmore.hashCode() : 0;
            // Example: bqmore false hashes as 1237 and an empty bqitem as 1, so the result is
            // 1237*37+1 = 45770. With both fields null, it is 0*37+1 = 1.
            result = result * 37 + (this.bqitem != null ? this.bqitem.hashCode() : 1);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BrokerQueue> {
        public Boolean bqmore;
        public List<Integer> bqitem;

        public Builder() {
        }

        public Builder(BrokerQueue queue) {
            super(queue);
            if (queue != null) {
                this.bqmore = queue.bqmore;
                this.bqitem = copyOf(queue.bqitem);
            }

        }

        /**
         * checkForNulls screens the list's elements before storing it, since a packed integer list
         * cannot encode a null entry.
         */
        public BrokerQueue.Builder bqitem(List<Integer> bqitem) {
            checkForNulls(bqitem);
            this.bqitem = bqitem;
            return this;
        }

        public BrokerQueue.Builder bqmore(Boolean bqmore) {
            this.bqmore = bqmore;
            return this;
        }

        public BrokerQueue build() {
            return new BrokerQueue(this);
        }
    }
}
