package ri.core.cff;

import java.io.IOException;

/**
 * An object that writes itself as CFF text through a CffWriter.
 */
public interface CffStreamable
{
    /**
     * Write errors pass up to the caller as IOException.
     */
    public void cffStreamOut(CffWriter writer) throws IOException;
}
