package billing;

/**
 * Stand-in for the operator's paid-SMS billing, which is not rebuilt here. Every send is answered
 * unpaid. Only a test's own call to setPaid makes it answer paid; no game code or setting calls it.
 */
public final class SmsGateway
{
    private static boolean paid;

    // For tests only.
    public static void setPaid(boolean p)
    {
        paid = p;
    }

    public static boolean send(int item)
    {
        // Stands for the time the network takes to answer.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
        }
        return paid;
    }
}
