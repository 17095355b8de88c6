/*
 * Immutable transport event that carries a non-null payload at the highest priority and has no
 * code. Equality, hashing and the text form all use code, payload and priority, so two instances
 * with equal payloads are equal.
 */
package app.launcher;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;

public final class PayloadEvent<T> extends Event<T> {
    public final Integer code = null;
    public final T payload;
    public final Priority priority;

    public PayloadEvent(T payload) {
        this.priority = Priority.HIGHEST;
        // The payload is checked for null here, so equals and hashCode can call its methods
        // without checks of their own.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
    }

    @Override
    public Integer getCode() {
        return this.code;
    }

    @Override
    public T getPayload() {
        return this.payload;
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Event implementation, not only this class, is equal when its code, payload and
        // priority all match.
        if (o instanceof Event) {
            Event eventBase = (Event) o;
            Integer num = this.code;
            if (num == null ? eventBase.getCode() == null : num.equals(eventBase.getCode())) {
                if (this.payload.equals(eventBase.getPayload()) && this.priority.equals(eventBase.getPriority())) {
                    return true;
                }
            }
        }
        return false;
    }

    public int hashCode() {
        // A null code hashes as 0; each field is XORed in, and the running value is multiplied by
        // 1000003 between fields.
        Integer num = this.code;
        return (((((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Event{code=");
        sb.append(this.code);
        sb.append(", payload=");
        sb.append(this.payload);
        sb.append(", priority=");
        sb.append(this.priority);
        sb.append("}");
        return sb.toString();
    }
}
